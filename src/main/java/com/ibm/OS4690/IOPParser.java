/*
 * Translates device manager requests for an I/O processor handler into calls on that handler and
 * writes the results back into the response. parse(Object...) picks one of three overloads by
 * handler type. The scanner direct-I/O overload handles codes 34 and 35 and the extended overload
 * handles write and its own status form. Each passes any other code down the chain until the base
 * overload handles open, close, read, status, unlock, table loads, buffer configuration and wait.
 * Handler exceptions become return codes through handleExceptions, and isSizeValid rejects request
 * sizes below a minimum before any array is made. Read and wait can queue a SendDataAvailable that
 * runs after dispatch, and getMessageLength gives the request length each function code needs.
 */
package com.ibm.OS4690;

import com.ibm.jpos.services.OS4690.ReturnBuffer;
import com.ibm.retail.DevMgr.DMControlMsgToRedir;
import com.ibm.retail.DevMgr.logging.DMLogManager;
import com.ibm.retail.oscommon.util.Scalar;

import java.rmi.RemoteException;

class IOPParser implements DMConstants, DMParser {
	
    /**
     * When true, a wait request queues the data-available check even while the device is locked;
     * it is changed through setAllowWaitWhileLock, which also sends a control message.
     */
    private boolean allowWaitWhileLock = false;	
	
    /**
     * Shared instance; the wait flag is held per instance, so setting it here affects only callers
     * that use DEFAULT.
     */
    static final IOPParser DEFAULT = new IOPParser();

    /**
     * Stores a return code in the response and returns it. An IOPHandlerException supplies its own
     * code; any other exception has its stack trace printed and maps to 0x80847777, the same code
     * setDefaultRC assigns. The code is set in a finally block, so the response gets it even if
     * printing the trace fails.
     */
    int handleExceptions(DMResponse msg, Exception e) {
        int rc = 0;
        try {
            if (e instanceof IOPHandlerException) {
                rc = ((IOPHandlerException) e).getReturnCode();
            } else {
                e.printStackTrace();
                rc = 0x80847777;
            }
        } finally {
            msg.setRetCode(rc);
        }
        return rc;
    }

    /**
     * Parses functions of all IOPHandler's
     *
     * @param request
     * @param response
     * @param o the handler
     * @param major
     * @param minor the function code
     * @param dmi
     */
    public void parse(DMRequest request, DMResponse response, Object o, int major, int minor, DeviceManagerInterface dmi) {
        // The scanner direct-I/O type is tested first so its handler reaches the overload for
        // codes 34 and 35; anything matching neither extended type is cast to IOPHandler.
        if (o instanceof ExtendedIOPHandlerScannerDirectIO) {
            parse(request, response, (ExtendedIOPHandlerScannerDirectIO)o, minor, dmi);
        } else if (o instanceof ExtendedIOPHandler) {
            parse(request, response, (ExtendedIOPHandler) o, minor, dmi);
        } else {
            parse(request, response, (IOPHandler) o, minor, dmi);
        }
    }

    /**
     * Parses functions of IOPHandler's
     *
     * @param request
     * @param response
     * @param minor
     * @param dmi
     */
    void parse(DMRequest request, DMResponse response, IOPHandler iop, int minor, DeviceManagerInterface dmi) {
        switch (minor) {

        case 1: // Open
            try {
                iop.open(dmi);   //rc
            } catch (Exception exception) {
                handleExceptions(response, exception);
            }
            break;
        case 2: // Close
            iop.close();
            break;
        case 3: { // Read
            int bytes_read = -1;
            // The buffer size comes from offset 20 and must be at least 2, because the last two
            // bytes are overwritten after the read; a size of 1 is rejected with the
            // invalid-write-buffer code.
            int max_size = request.getShortValueAt(20);
            if (!isSizeValid(response, max_size, 2)) break;
            byte[] imageData = new byte[max_size]; /*max_size*/
            try {
                bytes_read = iop.read(imageData);
            } catch (Exception exception) {
                handleExceptions(response, exception);
            }
            /*Inset a 0x0D 0x0A to the end of data */
            imageData[max_size - 2] = 0xd;
            imageData[max_size - 1] = 0xa;
            // Reply layout: the byte count as an int at offset 8, then the first bytes_read bytes
            // of the buffer from offset 10.
            response.intToBytes(bytes_read, 8);
            response.setDataAt(imageData, bytes_read, 10);
            // this kind of logic is needed to know when to trigger IOPDataAvailable.
            // Calling iop.isIOPDataAvailable() twice will return false the second time, for example.
            if (bytes_read == 0) response.setPostDispatchOperation(new SendDataAvailable(iop));
            break;
        } // READ
        case 6: { // getStatus
            int handlerType = 0;
            int status = 0;
            int x = 0;
            int y = 0;
            byte iStatus = 0x0;
            // maxSize is echoed back at offsets 8 and 10; only a value of exactly 8 adds the last
            // state read to the reply.
            short maxSize = request.getShortValueAt(20);

            boolean isDeviceLocked = iop.isDeviceLocked();
            boolean isDevicePurged = iop.isDevicePurged();
            boolean isDeviceInPriorityMode = iop.isDeviceInPriorityMode();

            // Status bits are 0x1 locked, 0x2 priority mode and 0x4 purged, so a locked, purged
            // device gives 0x5. The unlock request uses the same bit positions in its flags byte.
            if (isDeviceLocked) iStatus = (byte) (iStatus | 0x1);
            if (isDevicePurged) iStatus = (byte) (iStatus | 0x4);
            if (isDeviceInPriorityMode) iStatus = (byte) (iStatus | 0x2);

            response.shortToBytes(maxSize, 8);
            response.shortToBytes(maxSize, 10);

            byte[] data = new byte[6];
            data[0] = (byte) 0x0;                  //iReserved
            data[1] = (byte) handlerType;          //iDeviceType
            data[2] = iStatus;                     //iStatus

            if (maxSize == 8) {
                int lastStateRead = iop.getLastStateRead();
                data[3] = 0;
                // The last state is stored as a short in data[4] and data[5], while data[3] stays
                // zero.
                Scalar.putShort(data, 4, (short) lastStateRead);
            }

            // All six bytes are sent from offset 12 whatever maxSize is; bytes 3 to 5 stay zero
            // unless maxSize is 8.
            response.setDataAt(data, data.length, 12);

            break;
        } // getStatus
        case 7: // Unlock
            int maxSize = request.getShortValueAt(20);
            // Byte 26 carries flags (0x1 lock only, 0x2 priority, 0x4 purge) and byte 27 a mode
            // value. The next-state short at offset 28 is read only when the lock-only bit is
            // clear, which is why getMessageLength expects 30 bytes then and 28 otherwise.
            byte b = request.getByteAt(26);
            byte c = request.getByteAt(27);
            boolean bLockOnly = (b & 0x1) == 0x1;
            boolean bIsPriority = (b & 0x2) == 0x2;
            boolean bIsPurge = (b & 0x4) == 0x4;
            // A lock-only request locks the device with the purge bit as the argument and never
            // reads a next state.
            if (bLockOnly) {
                 if (bIsPurge) {
                    iop.lockDevice(bIsPurge);
                 } else if (bLockOnly == true) {
                    iop.lockDevice(bIsPurge);
                 }
            } else {
                int mode = 0;
                short nextState = request.getShortValueAt(28);
                // Plain unlock applies when c is 0 and b is either 0 or has the priority bit. For
                // example, b = 0x2 with c = 0 calls unlock(nextState, true), while b = 0x8 or any
                // nonzero c goes to the three-argument unlock.
                if ((c == 0) && ((b == 0) || bIsPriority)) {
                    if (!bIsPriority)
                    try {
                    /* unlock until next state and load the next table */
                        iop.unlock(nextState);
                    } catch (Exception ex) {
                        handleExceptions(response, ex);
                    }
                    else try {
                        iop.unlock(nextState, bIsPriority);
                    } catch (Exception ex) {
                        handleExceptions(response, ex);
                    }
                } else { // b is a mode
                    // The three-argument unlock exists only on ExtendedIOPHandler; for a base
                    // handler the request is not acted on.
                    try {
                    if(iop instanceof ExtendedIOPHandler) {
                        ((ExtendedIOPHandler)iop).unlock(nextState, c, b);
                    }
                    } catch (Exception ex) {
                        handleExceptions(response, ex);
                    }
                }

            }
            break;
        case IOP_CONFIGURE_BUFFERS: {
            /* Configures the input buffers and the keyboard data */
            short inSize = 0;
            short amount = 0;
            // The input buffer size and count come from offsets 0 and 2 and the keyboard data
            // length from offset 4. The buffers are configured before the keyboard data is set.
            inSize = request.getShortValueAt(0);
            amount = request.getShortValueAt(2);
            short dataLen = request.getShortValueAt(4);
            String strData = request.getStringValue(8, 12);
    		iop.configureBuffers(inSize, amount);
    		iop.setKeyBoardData(strData, dataLen);
	        break;
        }
        case IOP_LOAD_FORMAT_TABLE: { /* Load format table */
            // The table length is at offset 20 and the table bytes start at offset 22, matching
            // the 22 + size length in getMessageLength. A size of 0 passes and yields an empty
            // table.
            maxSize = request.getShortValueAt(20);  /*The size of the buffer which contains the table. */
            if (!isSizeValid(response, maxSize, 0)) break;
            byte[] table = new byte[maxSize]; /*The buffer containing the table. */
            request.getDataAt(table, maxSize, 22);
            try {
                iop.loadFormatTable(table);
            } catch (Exception e) {
                handleExceptions(response, e);
            }
        }
            break;

        case IOP_LOAD_INPUT_STATE_TABLE: { /* Load input state table */
            // Same layout as the format table: the length at offset 20 and the bytes from offset
            // 22.
            maxSize = request.getShortValueAt(20);   /*The size of the buffer which contains the table. */
            if (!isSizeValid(response, maxSize, 0)) break;
            byte[] stateTable = new byte[maxSize]; /*The buffer containing the table. */
            request.getDataAt(stateTable, maxSize, 22);
            try {
                iop.loadInputStateTable(stateTable);
            } catch (Exception e) {
                handleExceptions(response, e);
            }
        }
        break;

		case IOP_LOAD_MODULO_TABLE: {	/* Load modulo table */
				// Same layout as the other table loads: the length at offset 20 and the bytes from
				// offset 22.
				maxSize = request.getShortValueAt(20);  /*The size of the buffer which contains the table.*/
				if (!isSizeValid(response, maxSize, 0)) break;
				byte[] moduloTable = new byte[maxSize]; /*The buffer containing the table.*/
				request.getDataAt(moduloTable, maxSize, 22);
				try {
				    iop.loadModuloTable(moduloTable);
				} catch (Exception e) {
				    handleExceptions(response, e);
				}
		} break;


        case IOP_WAIT: // CheckDeviceStatus
        	int retcode = 0;
        	// Without the flag, a locked device with no pending data gets the driver-locked code
        	// that setDriverLockedRC uses, and no check is queued. With data pending or the device
        	// unlocked, the data-available check is queued to run after dispatch.
        	if (!allowWaitWhileLock) {
        		if (iop.isIOPDataAvailable() || !iop.isDeviceLocked()) {
                    response.setPostDispatchOperation(new SendDataAvailable(iop));
        		} else {
        			retcode = 0x80840017; // device locked
        		}
        	} else {
        		response.setPostDispatchOperation(new SendDataAvailable(iop));
        	}
        	// When the check was queued, return code 0 is set explicitly.
        	response.setRetCode(retcode);
        	break;	
        default:
            break;
        } // parse
    }

    /**
     * Handles write and the extended status form. Every other code, and a status of -1, goes on to
     * the base overload.
     */
    void parse(DMRequest request, DMResponse response, ExtendedIOPHandler iop, int minor, DeviceManagerInterface dmi) {
    	switch (minor) {
            case 4: { // Write
                int messageLength = 0;
                // The write payload has its length at offset 20 and its data from offset 22; the
                // int returned by the handler's write goes to offset 8.
                int maxSize = request.getShortValueAt(20);  /*maxsize */
                if (!isSizeValid(response, maxSize, 0)) break;
                byte[] imageData = new byte[maxSize];
                request.getDataAt(imageData, maxSize, 22);
                try {
                    int in_buff_amt = iop.write(imageData);
                    response.intToBytes(in_buff_amt, 8);
                } catch(Exception e) {
                    handleExceptions(response, e);
                }
            }
            break;
            case 6:  /* STATUS  */
            {
            	int status = 0;

            	try { 
                    status = iop.getStatus();
            	} catch (Exception ie) {
            	    handleExceptions(response, ie);
            	}

            	// A status of -1 falls back to the base status layout. Otherwise the reply holds
            	// the requested size at offset 8, a length of 4 at offset 10 and the status int at
            	// offset 14. If getStatus throws, status stays 0 and that 0 is reported along with
            	// the exception's code.
            	if (status == -1) {
                    parse(request, response, (IOPHandler)iop, minor, dmi);
                } else {
                    response.shortToBytes(request.getShortValueAt(20), 8);
                    response.intToBytes(4, 10);  // len 
                    response.intToBytes(status, 14);  //iStatus
                }
            }
            break;
    	    
            default:
                parse(request, response, (IOPHandler) iop, minor, dmi);
                break;
    	}
    }
    
    /**
     * Handles the scanner direct-I/O functions 34 and 35. Each calls scannerDirectIO with a fixed
     * command number and turns handler exceptions into fixed replies. Other codes go to the
     * extended overload.
     */
    void parse(DMRequest request, DMResponse response, ExtendedIOPHandlerScannerDirectIO iop, int minor, DeviceManagerInterface dmi) {
        switch (minor) {

            case 34: {
                // Passes an all-zero array of 11 ints; the only request input used is the maximum
                // return size at offset 6.
                int nCmd = 84 /* IO Driver Control SCANNER_PASSTHRU */;
                int[] Parms = new int[11];

                int nIODataLen = 2;
                ReturnBuffer rtn = new ReturnBuffer();
                int nReturnCode = 0x80000000;
                int nIOReturnCode = 0;

                short sMaxReturn = request.getShortValueAt(6);

                try {
                    iop.scannerDirectIO(nCmd, Parms, rtn, sMaxReturn);
                    // The length at offset 8 is the returned data length plus 2. The data at
                    // offset 10 is 4 bytes: the first two returned bytes followed by two zeros, or
                    // 0xFF 0xFF when fewer than two bytes came back.
                    nIODataLen = rtn.getLength() + 2;
                    response.shortToBytes((short) nIODataLen, 8);
                    byte[] bRetBuf = new byte[4];
                    byte[] rbb = rtn.getReturnBuffBytes();
                    if (rbb.length >= 2) {
                        bRetBuf[0] = rbb[0];
                        bRetBuf[1] = rbb[1];
                        bRetBuf[2] = 0;
                        bRetBuf[3] = 0;

                    } else {
                        bRetBuf[0] = (byte)0xFFFFFFFF;
                        bRetBuf[1] = (byte)0xFFFFFFFF;
                        bRetBuf[2] = 0;
                        bRetBuf[3] = 0;
                    }
                    response.setDataAt(bRetBuf, bRetBuf.length, 10);
                    // With fewer than two returned bytes the reply carries 0xFFFFFFF5, the same
                    // value used below for an invalid write buffer; otherwise the handler's
                    // direct-I/O return code is passed on.
                    if (rbb.length < 2) {
                        /* direct I/O did not return bytes 0 and 1 for some reason */
                        nReturnCode = 0xFFFFFFF5;
                        response.setRetCode(nReturnCode);
                    } else {
                        int directIORC = rtn.getReturnCode();
                        response.setRetCode(directIORC);

                    }
                } catch (IOPHandlerException e) {

                    nReturnCode = e.getReturnCode();

                    byte[] bRetBuf = new byte[4];
                    bRetBuf[0] = (byte)0xFFFFFFFF;
                    bRetBuf[1] = (byte)0xFFFFFFFF;
                    bRetBuf[2] = 0;
                    bRetBuf[3] = 0;

                    // Three handler codes map to fixed reply codes: invalid write buffer becomes
                    // 0xFFFFFFF5, and the invalid-command and invalid-unit codes pass through
                    // unchanged. Anything else becomes 0xF000F006, and each case replies with the
                    // four bytes 0xFF 0xFF 0 0.
                    if (nReturnCode == 0x808404D4) { //Write Buffer Not Valid
                        nIOReturnCode = 0xFFFFFFF5;
                        response.setRetCode(nIOReturnCode);
                        response.shortToBytes((short) 4, 8);
                        response.setDataAt(bRetBuf, 4, 10);

                    } else if (nReturnCode == 0xfffffff4) { // Direct IO Command Not Valid
                        nIOReturnCode = 0xFFFFFFF4;
                        response.setRetCode(nIOReturnCode);
                        response.shortToBytes((short) 4, 8);
                        response.setDataAt(bRetBuf, 4, 10);

                    } else if (nReturnCode == 0xfffffff7) { // Direct IO Unit Number Not Valid
                        nIOReturnCode = 0xfffffff7;
                        response.setRetCode(nIOReturnCode);
                        response.shortToBytes((short) 4, 8);
                        response.setDataAt(bRetBuf, 4, 10);

                    } else {
                        nReturnCode = 0xf000f006; /* driver error */
                        response.setRetCode(nReturnCode);
                        response.shortToBytes((short) 4, 8);
                        response.setDataAt(bRetBuf, 4, 10);
                    }
                }
                break;
            } /* PnnScanDirectIO */

        case 35: {
            int nIODataLen = 2;
            ReturnBuffer rtn = new ReturnBuffer();
            int nReturnCode = 0x80000000;
            int nIOReturnCode = 0;

            int nCmd = 129;
            // The parameter count comes from offset 20 and the parameters from offset 22, one byte
            // per int; isSizeValid rejects a negative count before any array is made.
            short lenInBuff = request.getShortValueAt(20);
            if (!isSizeValid(response, lenInBuff, 0)) break;
            int[] Parms;
            try {
                Parms = new int[lenInBuff];
                
                byte[] Data = new byte[lenInBuff];
                request.getDataAt(Data, lenInBuff, 22);
                // Each int carries the byte's signed value, so 0x80 gives -128.
                for (int i = 0; i < Data.length; i++)
                    Parms[i] = (int)Data[i];
            } catch (Exception e) {
                handleExceptions(response, e);
                break;
            }
                
	    short nMaxReturn = request.getShortValueAt(6);
	    int directRC = 0;
	    try {
	        iop.scannerDirectIO(nCmd, Parms, rtn, nMaxReturn);

	        nIODataLen = rtn.getLength() + 2;
	        response.shortToBytes((short) nIODataLen, 8);
	        // The reply data is a two-byte length, low byte first, followed by the returned bytes.
	        // For example, a return length of 3 gives 5 at offset 8 and the data 03 00 b0 b1 b2.
	        byte[] bRetBuf = new byte[nIODataLen];
	        bRetBuf[0] = (byte)(rtn.getLength() & 0xff);
	        bRetBuf[1] = (byte)((rtn.getLength() >> 8) & 0xff);
	        byte[] rbb = rtn.getReturnBuffBytes();
	        for (int i = 0; i < rbb.length; i++) {
	            bRetBuf[i+2] = rbb[i];
	        }
	        response.setDataAt(bRetBuf, bRetBuf.length, 10);
	        directRC = 0;
	        // Values whose top 24 bits are all set pass unchanged. Values containing all bits of
	        // 0x80A7F000 keep their low 16 bits under 0xF0000000, so 0x80A7F123 becomes
	        // 0xF000F123. The rest pass unchanged. The first test must come first, because
	        // 0xFFFFFFF4 also contains the 0x80A7F000 bits and would otherwise become 0xF000FFF4.
	        if ((rtn.getReturnCode() & 0xffffff00) == 0xffffff00)
	            directRC = rtn.getReturnCode();
	        else if ((rtn.getReturnCode() & 0x80a7f000) == 0x80a7f000)
	            directRC = (rtn.getReturnCode() & 0x0000ffff) | 0xf0000000;
	        else
	            directRC = rtn.getReturnCode();
                response.setRetCode(directRC);

            } catch (IOPHandlerException e) {
                nReturnCode = e.getReturnCode();
                byte[] bRetBuf = new byte[2];
                // the return buffer stays empty in the error case
                bRetBuf[0] = 0;
                bRetBuf[1] = 0;

                // Same mapping as function 34 but with no separate unit-number case, so that code
                // becomes 0xF000F006. Every error reply holds only a zero two-byte length.
                if (nReturnCode == 0x808404D4) { //Write Buffer Not Valid
                    nIOReturnCode = 0xFFFFFFF5;
                    response.setRetCode(nIOReturnCode);
                    response.shortToBytes((short) 2, 8);
                    response.setDataAt(bRetBuf, 2, 10);
                } else if (nReturnCode == 0xfffffff4) { // Direct IO Command Not Valid
                    nIOReturnCode = 0xFFFFFFF4;
                    response.setRetCode(nIOReturnCode);
                    response.shortToBytes((short) 2, 8);
                    response.setDataAt(bRetBuf, 2, 10);
                } else {
                    nReturnCode = 0xf000f006; /* driver error */
                    response.setRetCode(nReturnCode);
                    response.shortToBytes((short) 2, 8);
                    response.setDataAt(bRetBuf, 2, 10);
                }
            }
            break;
            } /* PnnScanDirectIO2 */
        default:
            parse(request, response, (ExtendedIOPHandler) iop, minor, dmi);
            break;
    	}
    }
    
    /**
     * Returns how many request bytes each function needs. Read and status need the 22-byte header
     * that ends with the size at offset 20, and table loads and write add that size. Any function
     * code not listed throws IllegalArgumentException.
     */
    public int getMessageLength(DMRequest request) {
        int messageLength;
        int maxSize;

        switch (request.getFunction()) {
        case 1: // Open
        case 2: // Close
        case IOP_WAIT: // CheckDeviceStatus
            messageLength = 0;
            break;
        case 3: // Read
        case 6: // getStatus
            messageLength = 22;
            break;
        case 4: // Write
            // Write needs 22 + size bytes, so a size of 100 gives 122.
            maxSize = request.getShortValueAt(20) * 1;
            messageLength = 22 + maxSize;
            break;
        case 7: { // Unlock
            /*b and c, these are the low bits for bIsLockOnly*/
            byte b = request.getByteAt(26);
            byte c = request.getByteAt(27);

            // The next state at offsets 28 and 29 is present only when the lock-only bit is clear,
            // hence 30 bytes then and 28 otherwise.
            boolean bIsLockOnly = (b & 0x1) == 0x1;
            if (bIsLockOnly)
                messageLength = 28;
            else
                messageLength = 30;
            break;
        }
        case IOP_CONFIGURE_BUFFERS:
            messageLength = 20;
            break;
        case IOP_LOAD_INPUT_STATE_TABLE:
            maxSize = request.getShortValueAt(20);
            messageLength = 22 + maxSize * 1;
            break; 
        case IOP_LOAD_MODULO_TABLE:
            maxSize = request.getShortValueAt(20);
            messageLength = 22 + maxSize * 1;
            break;
        case IOP_LOAD_FORMAT_TABLE:
            maxSize = request.getShortValueAt(20);
            messageLength = 22 + maxSize * 1;
            break;
        default:
            throw new IllegalArgumentException("Unknown function code: 0x" + Integer.toHexString(request.getFunction()));
        }

        return messageLength;
    }

    /**
     * Leaves the destination unchanged for every request.
     */
    public int overrideDestination(DMRequest request, int destination) {
        return destination;
    }

    /**
     * Rejects a size below minSize by setting the code from setWriteBufferNotValidRC on the
     * response and returning false, and callers then break out of their case. Sizes come from
     * signed shorts, so this check also keeps negative values from reaching new byte[], which
     * would throw NegativeArraySizeException.
     */
    private boolean isSizeValid(DMResponse response, int size, int minSize) {
        if (size >= minSize) {
            return true;
        }
        IOPHandlerException e = new IOPHandlerException("Invalid buffer size: " + size);
        e.setWriteBufferNotValidRC();
        handleExceptions(response, e);
        return false;
    }

    /**
     * Builds a reply initialised from the request that always carries 0x80847777; errCode is not
     * used.
     */
    public JAttachMessage createProxyErrorMessage(int errCode, DMRequest request) {
        DMResponse msg = new DMResponse();
        msg.init(request);
        msg.setRetCode(0x80847777);
        return msg;
    }
    
    /**
     * Updates the local flag first, then sends a control message through the shared sender: type
     * 13 when allowing and 14 when not. A RemoteException is logged, and the local flag keeps its
     * new value.
     */
    public void setAllowWaitWhileLock(boolean value) {
    	allowWaitWhileLock = value;
    	JAttachMsgSender jams = JAttachMsgSenderImpl.singleton(this);
    	int type = allowWaitWhileLock ? 13 : 14;
    	DMControlMsgToRedir msg = new DMControlMsgToRedir(type,-1);

    	try {
    		jams.sendMessage(msg);
    		DMLogManager.getBaseLogger().log(2, "Message sent to jattach: "+msg);
    	}
    	catch(RemoteException e) {
    		DMLogManager.getBaseLogger().log(6, "", e);
    	}
    }
    
   public boolean getAllowWaitWhileLock() {
	   return allowWaitWhileLock;
   }

    /**
     * Deferred action queued on a response. When run after dispatch it checks isIOPDataAvailable
     * again and notifies the interface only if data is still available.
     */
    private class SendDataAvailable implements DMResponse.PostDispatchOperation {

        private IOPHandler iop;

        public SendDataAvailable(IOPHandler iop) {
            this.iop = iop;
        }

        public void postDispatchOperation(DeviceManagerInterface dmi) {
            if (iop.isIOPDataAvailable()) dmi.IOPDataAvailable();
        }
    }
}
