package com.ibm.OS4690;

/**
 * Queue of pending requests, kept as a singly linked list.
 */
public class DMPendingRequests
{
   /**
    * Element of the list of pending requests.
    */
   public static class RequestListNode
   {
      public RequestListNode(DMProxy proxy, DMRequest req)
      {
         this.proxy = proxy;
         this.req = req;
      }

      public RequestListNode link;
      public DMProxy proxy;
      public DMRequest req;
   }

   /**
    * Sentinel node; the first real element is reqListHead.link.
    */
   private RequestListNode reqListHead = new RequestListNode(null, null);
   
   /**
    * Always points to the last element, or reqListHead if none.
    */
   private RequestListNode reqListTail = reqListHead;


   /**
    * Result of removeAssociatedRequest.
    */
   public static class RemoveResult {
      
      /**
       * One of the three public REMOVE_RESULT_ constants.
       */
      public int resultType;
      
      /**
       * Non-null only for resultType == REMOVE_RESULT_REQUEST_FOUND.
       */
      public DMRequest req;
   }
   
   private static DMPendingRequests singleton;
   
   public static synchronized DMPendingRequests singleton() {
      if (singleton == null) {
         singleton = new DMPendingRequests();
      }
      return singleton;
   }
   
   /**
    * Appends at the tail in constant time, so the list stays in the order requests were added.
    */
   public synchronized void addRequest(DMProxy proxy, DMRequest req) {
     reqListTail.link = new RequestListNode(proxy, req);
     reqListTail = reqListTail.link;
   }
   
   /**
    * Removes the pending request whose message ID matches the given
    * response, and reports the outcome in rslt.
    * 
    * @param response the message received
    *
    */
   public synchronized void removeAssociatedRequest(JAttachMessage response, RemoveResult rslt) {
      // A message that is not a DMResponse has no message ID to match and yields
      // REMOVE_RESULT_NO_REQUEST.
      if (response instanceof DMResponse) {
         DMPendingRequests.RequestListNode pnreq = reqListHead;
         int matchID = ((DMResponse)response).getMessageID();
         //if sent request queue not empty
         while (pnreq.link != null) {
            // Only the first request with this message ID is removed. Any duplicates stay queued.
            if (pnreq.link.req.getMessageID() == matchID) {
               rslt.resultType = REMOVE_RESULT_REQUEST_FOUND;
               rslt.req = pnreq.link.req;
               // Removing the last node moves the tail back to its predecessor, which is the
               // sentinel when the queue becomes empty.
               if (reqListTail == pnreq.link) {
                  reqListTail = pnreq;
                  reqListTail.link = null;
               } else {
                  pnreq.link = pnreq.link.link;
               }
               return;
            }
            pnreq = pnreq.link;
         }
         rslt.resultType = REMOVE_RESULT_REQUEST_NOT_FOUND;
         rslt.req = null;
      } else {
         rslt.resultType = REMOVE_RESULT_NO_REQUEST;
         rslt.req = null;
      }
   }
   
   public static final int REMOVE_RESULT_REQUEST_FOUND = 1;

   public static final int REMOVE_RESULT_REQUEST_NOT_FOUND = 2;
   
   public static final int REMOVE_RESULT_NO_REQUEST = 3;

   /**
    * Removes all requests pending which match a given proxy.
    * Returns the list of requests removed from the Q in a linked list.
    */
   public synchronized RequestListNode removePendingRequests(DMProxy target) {
      DMPendingRequests.RequestListNode removedList = null;
      DMPendingRequests.RequestListNode pnreq = reqListHead;
      // pnreq is not advanced after an unlink, so adjacent matching nodes are all found.
      while (pnreq.link != null) {
         if (DMProxyLocal.equals(pnreq.link.proxy, target)) {
            DMPendingRequests.RequestListNode head = pnreq.link;
            // The tail must follow removals, or addRequest would append to an unlinked node.
            if (pnreq.link == reqListTail) {
               reqListTail = pnreq;
            }
            pnreq.link = pnreq.link.link;
            // Prepending reverses the order. The returned list runs from the newest match to the
            // oldest, and is null when nothing matches.
            head.link = removedList;
            removedList = head;
         } else {
            pnreq = pnreq.link;
         }
      }
      return removedList;
   }
}
