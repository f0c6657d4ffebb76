/*
 * Builds the device manager for a JVM or a terminal session: it takes device requests from a
 * registry, hands each to the handler registered for its device ID, and sends asynchronous notices
 * back through an attach message sender. Three static factories choose the mode:
 * createDeviceManager for terminal-session (TSS) instances, singleton for one shared non-TSS
 * instance, and createDeviceManagerRealMultiSession for per-terminal non-TSS instances. The static
 * flags virtualSession and multiSession reject mixing these modes. Each instance builds its
 * interface object first, which creates the logger and MBean; init then creates and registers the
 * proxy, builds the handler registry and opens the message sender. Handlers must be set before
 * setDeviceRegistrationComplete, because later registrations are ignored.
 */
package com.ibm.OS4690;

import com.ibm.retail.DevMgr.DMControlMsgToRedir;
import com.ibm.retail.DevMgr.DMDataUnavailable;
import com.ibm.retail.DevMgr.DMDevice;
import com.ibm.retail.DevMgr.DMDeviceLocked;
import com.ibm.retail.DevMgr.DMDeviceUnlocked;
import com.ibm.retail.DevMgr.DMResponseFactory;
import com.ibm.retail.DevMgr.logging.DMLogManager;
import com.ibm.retail.DevMgr.logging.DMLogger;
import com.ibm.retail.oscommon.POSPlatform;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

public class DeviceManager implements DMConstants 
{
  /**
   * Loaded by name so the management class is needed only at run time; createMBean and the TSS
   * dispose both resolve it from this name.
   */
  private static final String MBEAN_CLASSNAME = "com.ibm.retail.DevMgr.mgmt.DevMgr";
  private static final String TOF_INCLUDE = "com.ibm.retail.DevMgr.mgmt.DevMgr";

  /**
   * Set only by singleton(); once non-null, it also blocks the TSS and real-multisession
   * factories.
   */
  private static DeviceManagerInterfaceMultiJVM singleton;
  /**
   * Together with multiSession this records the mode in use: TSS sets both true, singleton sets
   * both false, and real multisession sets this false and multiSession true.
   */
  static boolean virtualSession = false;
  static boolean multiSession = false;
  /**
   * The first DeviceManager built in any mode; the static stop and start fetching calls act only
   * through its registry.
   */
  private static DeviceManager firstInstance=null;
  /**
   * Set only after a successful stopAllDMReqFetching and never reset, so it gates
   * startAllDMReqFetching.
   */
  private static boolean stopAllFetchingCalled = false;

  private DeviceManagerInterfaceImpl dmii;
  private DMProxy proxy;
  private DMRegistry dmReg;
  private InnerHandlerRegistry handlerReg;
  private JAttachMsgSender msgSender;
  private DMResponseFactory dmResponseFactory;
  private boolean disposed;
  private DMLogger logger;
  private Object mbean;
  
  public static synchronized DeviceManagerInterfaceTSS createDeviceManager(int terminalNum) throws DuplicateDeviceManagerException
  {
    if(singleton!=null)
      throw new IllegalStateException("Mixing new and old DeviceManager API");
    
    // Parsed as (!virtualSession) & multiSession, so this is true only after a real-multisession
    // instance exists.
    if(!virtualSession&multiSession)
      throw new IllegalStateException("Mixing single and multiple DeviceManager API");

    virtualSession=true;
    multiSession=true;
    // The TSS interface constructor throws DuplicateDeviceManagerException when terminalNum is
    // already registered in id2interface.
    DeviceManager dmgr=new DeviceManager(true,true,terminalNum);
    //remember the first instance for stopAllDMReqFetching()/startAllDMReqFetching()
    if (firstInstance==null){
      firstInstance=dmgr;
    }
    // The cast holds because a virtual construction always builds a DeviceManagerInterfaceTSSImpl.
    return (DeviceManagerInterfaceTSS)dmgr.dmii;
  }

  /*
   * Returns the single non-TSS DeviceManager interface of this JVM.
   */
  public static synchronized DeviceManagerInterfaceMultiJVM singleton(){
    if(singleton == null) {
      // singleton is still null but another factory has set multiSession, so the message is chosen
      // by whether that factory was the TSS one.
      if(multiSession) {
        if(virtualSession) {
          throw new RuntimeException("Mixing new and old DeviceManager API");
        } else {
          throw new IllegalStateException("Mixing single and multiple DeviceManager API");
        }
      }

      DeviceManager dmgr;
      try{
        virtualSession=false;
        multiSession = false;
        // The JVM ID goes to init for the proxy; the no-argument interface constructor chooses its
        // own logging session number.
        dmgr=new DeviceManager(virtualSession,multiSession,getJVMID());
      }catch(DuplicateDeviceManagerException ddme){
        throw new RuntimeException("Shouldn't have happened.");
      }
      singleton=(DeviceManagerInterfaceMultiJVM)dmgr.dmii;
      //remember the first instance for stopAllDMReqFetching()/startAllDMReqFetching()
      if (firstInstance==null){
        firstInstance=dmgr;
      }
    }
    return singleton;
  }
  
  /*
   Returns a special interface for multi jvm case that provides a 
   real multisession situation for clients.
   */
  public static synchronized DeviceManagerInterfaceMultiJVM createDeviceManagerRealMultiSession(int terminalNum){
    
    if(singleton != null) {
      throw new IllegalStateException("Mixing single and multiple DeviceManager API");
    } 
    
    // Both flags are true only after createDeviceManager has run.
    if(virtualSession&multiSession) {
      throw new IllegalStateException("Mixing new and old DeviceManager API");
    }

    DeviceManager dmgr;
    try{
      virtualSession = false;
      multiSession = true;
      // For example, JVM ID 2 and terminal 3 give 2 + 3*5 = 17. Different pairs give different
      // numbers only while JVM IDs stay within 0 to 4.
      terminalNum=getJVMID()+(terminalNum*5);
      dmgr=new DeviceManager(virtualSession,multiSession,terminalNum);
    }catch(DuplicateDeviceManagerException ddme){
      throw new RuntimeException("Shouldn't have happened.");
    }
    // Each call builds a new instance, which is not kept in singleton, so repeated calls for the
    // same terminal create separate managers.
    DeviceManagerInterfaceMultiJVM dmii = (DeviceManagerInterfaceMultiJVM)dmgr.dmii;
    //remember the first instance for stopAllDMReqFetching()/startAllDMReqFetching()
    if (firstInstance==null){
      firstInstance=dmgr;
    }
    return dmii;
  }
  
  public static boolean isVirtualTermSessMode(){
    return virtualSession;
  }
    
  static boolean isPrimary(){
    return  POSPlatform.isPrimaryJvm();
  }

  static int getJVMID(){
    return POSPlatform.getJvmID();
  }

  public static synchronized void stopAllDMReqFetching(){
      // stop all DM request fetching
      if (firstInstance==null){
         throw new IllegalStateException("No DeviceManager instances yet, in this JVM.");
      }
      // Acts only on the first instance's registry, whichever mode created it.
      try{
         firstInstance.dmReg.stopFetcher();
      }catch (RemoteException e){
         System.err.println("FAILURE IN DEVICE MANAGER RMI COMMUNICATIONS");
         e.printStackTrace();
         throw new RuntimeException("RMI Failure -- Call stopAllDMReqFetching() in Primary JVM to avoid.");
      }
      // Recorded only when the stop succeeded, since the RemoteException path throws first.
      stopAllFetchingCalled=true;
   }

   public static synchronized void startAllDMReqFetching(){
      // Rejects a start unless a stop has succeeded earlier in this JVM.
      if (!stopAllFetchingCalled){
         throw new IllegalStateException("startAllDMReqFetching() is only valid for restarting Fetching, after stopAllDMReqFetching() was called.");
      }
      // Start All Fetching
      if (firstInstance==null){
         throw new IllegalStateException("No DeviceManager instances yet, in this JVM.");
      }
      try{
         firstInstance.dmReg.startFetcher();
      }catch (RemoteException e){
         System.err.println("FAILURE IN DEVICE MANAGER RMI COMMUNICATIONS");
         e.printStackTrace();
         throw new RuntimeException("RMI Failure -- Call stopAllDMReqFetching() in Primary JVM to avoid.");
      }
   }

   /**
    * Starts this JVM's device manager with its default handlers: completing the registration
    * starts fetching the POS applications' requests from the attach driver.
    */
   public static void main(String[] args){
      // The no-argument singleton() makes a non-TSS manager with the default handlers, and
      // completing registration right away means no other handler can be set afterwards.
      singleton().setDeviceRegistrationComplete();
   }


  /**
   * These static setters and notifiers all go through singleton(), so the first call creates the
   * shared non-TSS manager and throws if a TSS or real-multisession manager already exists.
   */
  public static void setIOPHandler(IOPHandler handler)
  {
    singleton().setIOPHandler(handler);
  }

  public static void setExtendedIOPHandler(ExtendedIOPHandler handler)
  {
    singleton().setExtendedIOPHandler(handler);
  }
  
  public static void setANDisplay1Handler(ANDisplayHandler handler)
  {
    singleton().setANDisplay1Handler(handler);
  }
  
  public static void setANDisplay2Handler(ANDisplayHandler handler)
  {
    singleton().setANDisplay2Handler(handler);
  }
  
  public static void setCashReceiptMonitor(CashReceiptMonitor crm)
  {
    singleton().setCashReceiptMonitor(crm);
  }
  
  public static void setMSRHandler(MSRHandler handler)
  {
    singleton().setMSRHandler(handler);
  }
  
  public static void setPOSPrinterHandler(POSPrinterHandler handler)
  {
    singleton().setPOSPrinterHandler(handler);
  }
  
  public static void setDeviceRegistrationComplete()
  {
    singleton().setDeviceRegistrationComplete();
  }
  
  public static void IOPDataAvailable()
  {
    singleton().IOPDataAvailable();
  }
  
  public static void MSRDataAvailable()
  {
    singleton().MSRDataAvailable();
  }

  public static void POSPrinterDataAvailable(int pd)
  {
    singleton().POSPrinterDataAvailable(pd);
  }

  /**
   * Converts 2 bytes starting from offset in data array to a short.
   */
  static short bytesToShort(byte[] data, int offset)
  {
    // Little-endian, low byte first: {0x34, 0x12} gives 0x1234 = 4660, and {0xFF, 0xFF} gives -1
    // here but 65535 from bytesToUnsignedShort.
    return (short)(((data[offset+1] & 0xff)<<8) + (data[offset] & 0xff));
  }
  
  /**
   * Converts 2 bytes starting from offset in data array to a unsigned short.
   */
  static int bytesToUnsignedShort(byte[] data, int offset)
  {
    return ((data[offset+1] & 0xff)<<8) + (data[offset] & 0xff);
  }
  
  /**
   * Converts 4 bytes starting from offset in data array to an int.
   */
  static int bytesToInt(byte[] data, int offset) {
    // Little-endian over four bytes: {1, 0, 0, 0} gives 1, and a top byte of 0x80 or more makes
    // the result negative.
    return ((data[offset+3]&0xff)<<24) +
           ((data[offset+2]&0xff)<<16) +
           ((data[offset+1]&0xff)<<8) +
           (data[offset]&0xff);
  }
  
  private static void handleRemoteException(RemoteException rex)
  {
    DMObjectRegistry.handleRemoteException(rex);
  }
  
  //**** instance (non-static members)

  private DeviceManager(boolean virtual, boolean multisession, int terminalNum) throws DuplicateDeviceManagerException{
    // TSS takes the terminal number as its ID; the plain non-TSS interface picks its own session
    // number, and the multisession one uses terminalNum for logging and the MBean.
    if(virtual) {
      dmii=new DeviceManagerInterfaceTSSImpl(terminalNum);
    } else if (!multisession){
      dmii=new DeviceManagerInterfaceMultiJVMImpl();
    } else {
      dmii=new DeviceManagerInterfaceMultiJVMImpl(terminalNum);
    }
    // The interface constructor has already set logger and mbean, and dmii exists before the proxy
    // makes this instance reachable through the registry.
    init(virtual,terminalNum);
  }
  
  private void init(boolean virtual, int terminalNum){
    try{
      // Only non-TSS managers register as remote servers, so other JVMs can call into them.
      if(!virtual){
        //register as RemoteServer to accept calls from other JVM's
        DMObjectRegistry.init(this);
      }
      proxy=new DMProxyLocal(this,terminalNum,virtual,DeviceManager.isPrimary());
      // TSS managers and the primary JVM keep the local proxy; a secondary JVM swaps in the remote
      // interface obtained from it, so the registry sees a remote reference.
      if(virtual || proxy.isPrimary()) {
      } else {
        proxy=(DMProxy)((DMProxyLocal)proxy).getRemoteInterface();
      }  
      //register with the DM registry
      dmReg=DMRegistryLocator.getRegistry(proxy);
      dmReg.register(proxy);
      
      // TSS keeps handlers in this instance only; the non-TSS registry also claims each device in
      // a registry shared across JVMs.
      if(virtual){
        handlerReg=new InnerHandlerRegistry();
      } else { 
        handlerReg=new InnerHandlerRegistryNonTSS();
      }
      try{
        // Any failure to obtain the sender becomes an unchecked exception, so construction fails
        // instead of leaving msgSender null.
        msgSender=JAttachMsgSenderImpl.singleton(proxy);
      }catch(Exception x){
        throw new RuntimeException("Failed opening JATTACH");
      }
      dmResponseFactory=DMResponseFactory.getInstanceOf();      
    }catch(RemoteException rex){
      handleRemoteException(rex);
    }
  }
  
  /**
   * Looks up a constructor taking (DeviceManager, int) by reflection. Any Throwable is caught and
   * logged only when the MgmtAgent class can be loaded, so logger must already be set when this
   * runs.
   */
  private void createMBean(int terminalNum){
    try {
      Class mbeanClass=Class.forName(MBEAN_CLASSNAME);
      Constructor con=mbeanClass.getConstructor(new Class[]{getClass(),Integer.TYPE});
      mbean=con.newInstance(new Object[]{this,new Integer(terminalNum)});
    } catch(Throwable t){
      try {
        Class.forName("com.ibm.retail.si.mgmt.MgmtAgent");
        //only log if MgmtAgent is present
        logger.log(6,"DeviceManager failed to create and register MBean, although MgmtAgent is present",t);
      } catch (Exception x){
        //don't bother complaining if MgmtAgent is not packaged with this app.
      }
    }
  }
  
  /**
   * Only TSS managers may be disposed. It deregisters the proxy, sets disposed so the synchronized
   * send methods stop sending, reports the proxy to the death registry before clearing it, then
   * releases handlers and logger.
   */
  private synchronized void dispose(){
    if(!disposed){
      try{
        if(!proxy.isTSS()){
          throw new RuntimeException("Cannot dispose a non-TSS DeviceManager!!!");
        }
        dmReg.deregister(proxy);
      }catch(RemoteException rex){
        handleRemoteException(rex);
      }
      disposed=true;
      DMDeathRegistry.singleton().dmDied(proxy);
      dmii=null;
      proxy=null;
      handlerReg.dispose();
      handlerReg=null;
      logger.dispose();
    }
  }
  
  public boolean traceEnabled(){
    // Level 2 or lower counts as tracing; enableTrace sets 2 and disableTrace sets 5.
    return logger.getLevel() <= 2;
  }

  public void enableTrace(){
    logger.setLevel(2);
  }
  
  public void disableTrace(){
    logger.setLevel(5);
  }
  
  /**
   * A pooled response is taken from the factory, filled from the request, and passed with the
   * device's current handler to the device object for that ID. It is released to the pool only
   * after handleRequest returns.
   */
  void handleRequest(DMRequest r){
    int dev=r.getDevice();
    //send response
    DMResponse dmResponse=dmResponseFactory.getDMResponse();
    dmResponse.init(r);

    DMDevice.getDevice(dev).handleRequest(
      dmii, msgSender, r, dmResponse, handlerReg.getHandler(dev),logger);
    dmResponse.releaseFromUse();
  }
  
  DMParser getParser(int dev){
    // Device IDs start at 1, so ID 1 maps to PARSERS[0].
    return DMParser.PARSERS[dev-1];

  }
  /**
   * Synchronized with dispose so a send cannot overlap teardown. TSS messages get the proxy ID and
   * real-multisession messages get the terminal number; a plain singleton leaves the ID unchanged.
   * RemoteExceptions are logged, not thrown.
   */
  private synchronized void sendAsyncMessage(JAttachHeaderOnlyMsg msg){
    if(!disposed && msgSender!=null){
      try{
        if(proxy.isTSS()){
          //inject terminal ID
          msg.setTerminalID(proxy.getID());
        }else{
          if (DMProxyLocal.isRealMultiSession(proxy)){
            // normal traffic in multisession mode, inject the terminal number.
            msg.setTerminalID(DMProxyLocal.termID(proxy));
          }
        }
        DMDevice.getDevice(msg.getDevice()).sendAsyncMessage(msgSender, msg,logger);
      }catch(RemoteException rex){
        logger.log(6,"",rex);
      }
    }
  }
  
  /**
   * Same ID injection as sendAsyncMessage, but it sends through msgSender directly instead of a
   * device object and logs the message text at level 2.
   */
  private synchronized void sendNonDeviceAsyncMessage(JAttachHeaderOnlyMsg msg){
    if(!disposed && msgSender!=null){
      try{
        if(proxy.isTSS()){
          //inject terminal ID
          msg.setTerminalID(proxy.getID());
        }else{
          if (DMProxyLocal.isRealMultiSession(proxy)){
            // normal traffic in multisession mode, inject the terminal number.
            msg.setTerminalID(DMProxyLocal.termID(proxy));
          }
        }
        msgSender.sendMessage(msg);
        if(logger.isLoggable(2)){
          logger.log(2,msg.toString());
        }
      }catch(RemoteException rex){
        logger.log(6,"",rex);
      }
    }
  }
  
  
  /**
   * Each setter stores its handler under a fixed device ID; the registry keeps it at index ID
   * minus 1.
   */
  private void _setExtendedIOPHandler(ExtendedIOPHandler handler)
  {
    handlerReg.register(handler,1);
  }
  
  private void _setANDisplay1Handler(ANDisplayHandler handler)
  {
    handlerReg.register(handler,2);
  }

  private void _setANDisplay2Handler(ANDisplayHandler handler)
  {
    handlerReg.register(handler,4);
  }

  /**
   * ID 7's default is another DefaultANDisplay1Handler, at index 6.
   */
  private void _setANDisplay3Handler(ANDisplayHandler handler)
  {
    handlerReg.register(handler,7);
  }

  private void _setCashReceiptMonitor(CashReceiptMonitor crm)
  {
    handlerReg.register(crm,3);
  }
  
  private void _setMSRHandler(MSRHandler handler)
  {
    handlerReg.register(handler,6);
  }
  
  /**
   * One printer handler serves IDs 10, 11 and 12, matching the shared default at indices 9 to 11.
   */
  private void _setPOSPrinterHandler(POSPrinterHandler handler)
  {
    handlerReg.register(handler,10);
    handlerReg.register(handler,11);
    handlerReg.register(handler,12);
  }
  
  private void _setJavaInvocationHandler(JavaInvocationHandler handler)
  {
    handlerReg.register(handler,5);
  }

  private void _setDeviceRegistrationComplete()
  {
    handlerReg.setDeviceRegistrationComplete();
  }

  private void _IOPDataAvailable(){
    _dataAvailable(1);
  }
  
  private void _MSRDataAvailable(){
    _dataAvailable(6);
  }

  /**
   * The caller picks the device ID, so one printer handler can report data for any of its three
   * IDs.
   */
  private void _POSPrinterDataAvailable(int device){
    _dataAvailable(device);
  }
  
  public void _dataAvailable(int device){
    sendAsyncMessage(new DMDataAvailable(-1,device));
  }
  
  private void _setNVRAMHandler(NVRAMHandler handler)
  {
    handlerReg.register(handler,14);
  }
  
  private void _setCashDrawerHandler(CashDrawerHandler handler)
  {
    handlerReg.register(handler,9);
  }
  
  private void _setToneHandler(ToneHandler handler)
  {
    handlerReg.register(handler,13);
  }
  
  private void _setSerialPort1Handler(SerialPortHandler handler)
  {
    handlerReg.register(handler,16);
  }
  
  private void _setSerialPort2Handler(SerialPortHandler handler)
  {
    handlerReg.register(handler,17);
  }
  
  private void _setSerialPort3Handler(SerialPortHandler handler)
  {
    handlerReg.register(handler,18);
  }

   private void _setSerialPort4Handler(SerialPortHandler handler)
  {
    handlerReg.register(handler,19);
  }
  
  private void _setScaleHandler(ScaleHandler handler)
  {
    handlerReg.register(handler,20);
  }
  
  private void _setVideoCharDisplayHandler(VideoCharDisplayHandler handler)
  {
    handlerReg.register(handler,21);
  }

  private void _setAdxServeHandler(AdxServeHandler handler)
  {
    handlerReg.register(handler,24);
  }
  
  /**
   * Listeners are called in the order they were added, through the interface's synchronized fire
   * method.
   */
  void handleRegistrationComplete(int device){
    dmii.fireRegistrationComplete(device);
  }
  
  //***inner class
  private class InnerHandlerRegistry{
    /**
     * Indexed by device ID minus 1, so IDs 1 to 24 are valid; IDs 8, 15, 22 and 23 have no default
     * and return null until a handler is set.
     */
    private Object[] handlers=new Object[24];
    /**
     * Once true, register does nothing, so handlers are fixed for the rest of this instance's
     * life.
     */
    boolean regComplete;

    //default handlers, indexed by device ID - 1
    public InnerHandlerRegistry(){
      handlers[0]=new DefaultExtendedIOPHandlerScannerDirectIO();
      handlers[1]=new DefaultANDisplay1Handler();
      handlers[2]=new DefaultCashReceiptMonitor();
      handlers[3]=new DefaultANDisplay2Handler();
      handlers[4]=new DefaultJavaInvocationHandler();
      handlers[5]=new DefaultMSRHandler();
      handlers[6]=new DefaultANDisplay1Handler();

      handlers[8]=new DefaultCashDrawerHandler();
      handlers[9]=new DefaultPOSPrinterHandler();
      handlers[10]=handlers[9];
      handlers[11]=handlers[9];

      handlers[12]=new DefaultToneHandler();
      handlers[13]=new DefaultNVRAMHandler();
      handlers[15]=new DefaultSerialPortHandler();
      handlers[16]=new DefaultSerialPortHandler();
      handlers[17]=new DefaultSerialPortHandler();
      handlers[18]=new DefaultSerialPortHandler();
      handlers[19]=new DefaultScaleHandler();
      handlers[20]=new DefaultVideoCharDisplayHandler();
     
      handlers[23]=new DefaultAdxServeHandler();
    }
    
    public void register(Object handler, int devID) {
      if(!regComplete){
        //validate
        try{
          // The device policy is asked on each call, and a denied ID throws before the slot
          // changes.
          DMDevicePolicy policy=DMDevicePolicy.getDevicePolicy(proxy);
          if(!policy.isAllowed(devID)){
            throw new DeviceAccessDeniedException();
          }
        }catch(RemoteException rex){
          handleRemoteException(rex);
        }
        handlers[devID-1]=handler;
      }
    }
    
    public Object getHandler(int devID){
      return handlers[devID-1];
    }

    /**
     * The flag is set before the registry is told, so later registrations are ignored even when
     * the notice fails.
     */
    public void setDeviceRegistrationComplete(){
      if(regComplete){
        return;//spare redundant calls
      }
      regComplete = true;
      //notify the DM registry
      try{
        dmReg.deviceRegistrationComplete(proxy);
      }catch(RemoteException rex){
        handleRemoteException(rex);
      }
    }

    public boolean isDeviceRegistrationComplete(){
      return regComplete;
    }

    public void dispose(){
      handlers=null;
    }


  }

  /**
   * Adds cross-JVM claiming: after the local slot is set, the device is claimed in the shared
   * handler registry.
   */
  private class InnerHandlerRegistryNonTSS extends InnerHandlerRegistry{
    private DMHandlerRegistry reg;
    public InnerHandlerRegistryNonTSS(){
      super();
      try{
        // If this lookup fails, the exception goes to the remote-exception handler and reg stays
        // null.
        reg=(DMHandlerRegistry)dmReg.getProxyRegistry(proxy);
      }catch(RemoteException rex){
        DMObjectRegistry.handleRemoteException(rex);
      }
    }

    public void register(Object handler, int devID) {
      if(!regComplete){
        super.register(handler,devID);
        // ID 5, the Java invocation handler, is kept only locally and never claimed in the shared
        // registry.
        if(devID!=5){//don't register java handler with dm...
          try{
            // A false return means another proxy already claims the device; the local slot has
            // already been replaced when this throws.
            if(!reg.register(proxy,devID)){
              throw new HandlerAlreadyRegisteredException();
            }
          }catch(RemoteException rex){
            handleRemoteException(rex);
          }
        }
      }
    }
  }

  /**
   * Public facade handed to clients; each call forwards to the outer manager's private methods, so
   * all instances share one registry and sender per manager.
   */
  private class DeviceManagerInterfaceImpl implements DeviceManagerInterface{
    private Vector regListeners;
    private boolean regCallback=false;
    
    
    public DeviceManagerInterfaceImpl(){
      super();
    }

    public void setIOPHandler(IOPHandler handler)
    {
      // An extended handler passed as a plain IOPHandler is wrapped, so slot 1 holds either the
      // wrapper or, through setExtendedIOPHandler, the extended handler itself.
      if(handler instanceof ExtendedIOPHandler){
        handler=new IOPHandlerWrapper(handler);
      }
      handlerReg.register(handler,1);
    }

    public void setExtendedIOPHandler(ExtendedIOPHandler handler)
    {
      _setExtendedIOPHandler(handler);
    }

    public void setANDisplay1Handler(ANDisplayHandler handler)
    {
      _setANDisplay1Handler(handler);
    }

    public void setANDisplay2Handler(ANDisplayHandler handler)
    {
      _setANDisplay2Handler(handler);
    }

    public void setANDisplay3Handler(ANDisplayHandler handler)
    {
      _setANDisplay3Handler(handler);
    }

    public void setCashReceiptMonitor(CashReceiptMonitor crm)
    {
      _setCashReceiptMonitor(crm);
    }

    public void setMSRHandler(MSRHandler handler)
    {
      _setMSRHandler(handler);
    }

    public void setPOSPrinterHandler(POSPrinterHandler handler)
    {
      _setPOSPrinterHandler(handler);
    }

    public void setJavaInvocationHandler(JavaInvocationHandler handler)
    {
      _setJavaInvocationHandler(handler);
    }

    public void IOPDataAvailable()
    {
      _IOPDataAvailable();
    }

    public void MSRDataAvailable()
    {
      _MSRDataAvailable();
    }
    public void POSPrinterDataAvailable(int pd)
    {
      _POSPrinterDataAvailable(pd);
    }

    public void dataAvailable(int device){
      _dataAvailable(device);
    }
    public void dataUnavailable(int device){
      sendAsyncMessage(new DMDataUnavailable(-1,device));
    }
    public void deviceUnlocked(int device) {
      sendAsyncMessage(new DMDeviceUnlocked(-1, device));
    }
    public void deviceLocked(int device) {
      sendAsyncMessage(new DMDeviceLocked(-1, device));
    }
    public int cancellingPOSApp(boolean asSoonAsPossible){
      // 8 asks for cancellation as soon as possible and 9 for the normal path; the return code is
      // read from the message after it is sent.
      int msg=9;
      if(asSoonAsPossible){
        msg=8;
      }
      DMControlMsgToRedir dmMsg=new DMControlMsgToRedir(msg,-1);
      sendNonDeviceAsyncMessage(dmMsg);
      return dmMsg.getRetCode();
    }
    public int POSAppCancelComplete(){
      DMControlMsgToRedir dmMsg=new DMControlMsgToRedir(10,-1);
      sendNonDeviceAsyncMessage(dmMsg);
      return dmMsg.getRetCode();
    }

    private void sendDMAsyncResult(
      int device,
      AsyncOperationTag tag,
      int errCode){
      // The tag's ID becomes the operation ID; 0 reports success and an error reports the
      // exception's return code.
      int opID=tag.getTagID();
      sendAsyncMessage(new DMAsyncResult(opID,-1,device,errCode));
    }

    public void asyncOperationComplete(int device,
                                       AsyncOperationTag tag) {
      sendDMAsyncResult(device,tag,0);
    }

    public void asyncOperationError(int device,
                                    AsyncOperationTag tag,
                                    HandlerException ex) {
      sendDMAsyncResult(device,tag,ex.getReturnCode());
    }

    public void asyncOperationCancelled(int device,
                                        AsyncOperationTag tag){
      // A cancellation is reported to the redirector the same way as a completion, with code 0.
      asyncOperationComplete(device,tag);
    }

    public void setNVRAMHandler(NVRAMHandler handler)
    {
      _setNVRAMHandler(handler);
    }

    public void setCashDrawerHandler(CashDrawerHandler handler)
    {
      _setCashDrawerHandler(handler);
    }

    public void setToneHandler(ToneHandler handler)
    {
      _setToneHandler(handler);
    }

    public void setSerialPort1Handler(SerialPortHandler handler)
    {
      _setSerialPort1Handler(handler);
    }

    public void setSerialPort2Handler(SerialPortHandler handler)
    {
      _setSerialPort2Handler(handler);
    }

    public void setSerialPort3Handler(SerialPortHandler handler)
    {
      _setSerialPort3Handler(handler);
    }

    public void setSerialPort4Handler(SerialPortHandler handler)
    {
      _setSerialPort4Handler(handler);
    }

    public void setScaleHandler(ScaleHandler handler)
    {
      _setScaleHandler(handler);
    }

    public void setVideoCharDisplayHandler(VideoCharDisplayHandler handler)
    {
      _setVideoCharDisplayHandler(handler);
    }

    public void setAdxServeHandler(AdxServeHandler handler)
    {
      _setAdxServeHandler(handler);
    }

    public IOPHandler getIOPHandler(){
      return (IOPHandler)handlerReg.getHandler(1);
    }

    /**
     * The list is created lazily on the first listener, and the lock is shared with
     * fireRegistrationComplete.
     */
    public synchronized void addDMDeviceRegistrationCompleteListener(DMDeviceRegistrationCompleteListener listener) {
      if(regListeners==null){
        regListeners=new Vector();
      }
      regListeners.addElement(listener);
    }

    public void setDeviceRegistrationComplete(){
      _setDeviceRegistrationComplete();
    }

    /**
     * Listeners run while this lock is held, so one that adds another listener from a different
     * thread blocks until the loop ends.
     */
    public synchronized void fireRegistrationComplete(int device){
      if(regListeners!=null){
        for(int i=0;i<regListeners.size();i++){
          DMDeviceRegistrationCompleteListener l;
          l=(DMDeviceRegistrationCompleteListener)regListeners.elementAt(i);
          l.handleDeviceRegistrationComplete(device);
        }
      }
    }

  }

  private class DeviceManagerInterfaceMultiJVMImpl extends DeviceManagerInterfaceImpl implements DeviceManagerInterfaceMultiJVM{//for non TSS mode
    public DeviceManagerInterfaceMultiJVMImpl(){
      super();
      // Off a terminal the session number stays 0, and the logger and MBean use that.
      int termsess=0;
      if(POSPlatform.isTerminal()){
        termsess=POSPlatform.getTerminalNumber();
      }
      // The logger must exist before createMBean, whose failure path logs through it.
      logger=DMLogManager.createLogger(termsess);
      if(DMLogManager.getConfig().logSession(termsess)){
        enableTrace();
      }
      createMBean(termsess);
    }
    public DeviceManagerInterfaceMultiJVMImpl(int terminalNum){
      super();      
      logger=DMLogManager.createLogger(terminalNum);
      if(DMLogManager.getConfig().logSession(terminalNum)){
        enableTrace();
      }
      createMBean(terminalNum);
    }
    public void enableMultiJVM() throws RemoteException{
      // Only the primary JVM opens the object registry to other JVMs; elsewhere this does nothing.
      if(DeviceManager.isPrimary()){
        DMObjectRegistry.enableMultiJVM(DeviceManager.this);
      }
    }
    
  }
  
  /**
   * Maps each live TSS terminal ID to its interface, so a second manager for the same ID is
   * refused; Hashtable synchronizes each call.
   */
  private static Hashtable id2interface=new Hashtable();
  
  private class DeviceManagerInterfaceTSSImpl extends DeviceManagerInterfaceImpl implements DeviceManagerInterfaceTSS{
    public DeviceManagerInterfaceTSSImpl(int id) throws DuplicateDeviceManagerException{
      super();
      Integer ID=new Integer(id);
      // Check and insert run under the class lock held by createDeviceManager.
      if(id2interface.containsKey(ID)){
        throw new DuplicateDeviceManagerException();
      }
      id2interface.put(ID,this);
      logger=DMLogManager.createLogger(id);
      if(DMLogManager.getConfig().logSession(id)){
        enableTrace();
      }
      createMBean(id);
    }
    /**
     * Disposes the MBean by reflection first and logs any failure without stopping. The outer
     * dispose runs only when this ID was still in the map, so a repeated call skips the teardown
     * after the MBean step.
     */
    public void dispose(){
      try{
        if(mbean!=null){
          Class mbeanClass=Class.forName(MBEAN_CLASSNAME);
          Method dispose=mbeanClass.getMethod("dispose",null);
          dispose.invoke(mbean,null);
          mbean=null;
        }
      }catch(Exception e){
        logger.log(6,"Failed disposing of MBean.",(Throwable)e);
      }
      try{
        Integer termID=new Integer(proxy.getID());
        if(id2interface.remove(termID)!=null){
          DeviceManager.this.dispose();
        }
      }catch(RemoteException rex){
        DeviceManager.handleRemoteException(rex);
      }
    }
  }
  
}
