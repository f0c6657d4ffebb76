/*
 * Keeps a last-in, first-out stack as a singly linked chain of ObjectCarrier nodes, with
 * firstFreeObjectCarrier as the top. push and pop are synchronized on the instance, so each change
 * to the top happens as one step for concurrent callers. pop returns null when the stack is empty,
 * so a pushed null can't be told apart from an empty stack.
 */
package com.ibm.retail.oscommon.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class StackLite implements Serializable
{
    /**
     * Top node of the chain, or null when empty; each node links to the one pushed before it.
     */
    private ObjectCarrier firstFreeObjectCarrier;

    //-------------------------------------------------------------------------
    protected void writeObject(ObjectOutputStream out) throws IOException
    {
    }// writeObject

    //-------------------------------------------------------------------------
    protected void readObject(ObjectInputStream in) throws IOException
    {
    }// readObject

    //----------------------------------------------------------------------------
    public synchronized void push(Object object)
    {
        // The new node points at the old top, so pushing A then B gives B -> A -> null and B is
        // popped first.
        firstFreeObjectCarrier = new ObjectCarrier(object, firstFreeObjectCarrier);
    }//push

    //----------------------------------------------------------------------------
    public synchronized Object pop()
    {
        Object poppedObject = null;
        if (firstFreeObjectCarrier != null)
        {
            // The node is held in a local so it can be cleared after the top has moved on to the
            // next node.
            ObjectCarrier carrier = firstFreeObjectCarrier;
            poppedObject = firstFreeObjectCarrier.getCarriedObject();
            firstFreeObjectCarrier = firstFreeObjectCarrier.getNextCarrierInStack();
            // dispose runs only after the payload and the next link have been read, since clearing
            // first would lose both; it drops the old node's references to the payload and the
            // rest of the chain.
            carrier.dispose();
        }
        return poppedObject;
    }//pop

    //============================================================================
    private class ObjectCarrier implements Serializable
    {
        private Object        carriedObject;
        private ObjectCarrier nextCarrierInStack;

        //----------------------------------------------------------------------------
        protected void writeObject(ObjectOutputStream out) throws IOException
        {
        }//writeObject

        //----------------------------------------------------------------------------
        protected void readObject(ObjectInputStream in) throws IOException
        {
        }//readObject

        //----------------------------------------------------------------------------
        public ObjectCarrier(Object object, ObjectCarrier nextCarrierInStack)
        {
            carriedObject = object;
            this.nextCarrierInStack = nextCarrierInStack;
        }//constructor

        //----------------------------------------------------------------------------
        public Object getCarriedObject()
        {
            return carriedObject;
        }//getCarriedObject

        //----------------------------------------------------------------------------
        public ObjectCarrier getNextCarrierInStack()
        {
            return nextCarrierInStack;
        }//getNextCarrierInStack

        //----------------------------------------------------------------------------
        public void dispose()
        {
            carriedObject = null;
            nextCarrierInStack = null;
        }//dispose
    }//inner class
}//class
