package com.ibm.OS4690;

/**
 * The POSPrinterParser class
 *
 * This class is instantiated by the device manager and parses the requests ( extracts the parameters ), directs requests to
 * the appropriate Printer Handler methods to perform the requested service and generates a appropriate response to the device manager.
 * 
 * When a request is made; the Body contains:
 *   - short Function Code
 *   - other parameters...
 * 
 * @see DMConstants -- definitions for constant values as received from the device manager.
 */

class POSPrinterParser implements DMConstants, DMParser {
	/**
	 * The shared parser instance.
	 */
	static final POSPrinterParser DEFAULT = new POSPrinterParser();

	/**
	 * Translate exceptions into device manager return codes.
	 */
	int handleExceptions(DMResponse response, Exception exc) {
		// Stays -1 only if the branch below throws before assigning. The finally block still
		// stores whatever value is current at that point.
		int nRetCode = -1;
		try {
			if(exc instanceof POSPrinterHandlerException) {
				nRetCode = ((POSPrinterHandlerException)exc).getReturnCode();
			} else {
				exc.printStackTrace();
				// Any exception other than POSPrinterHandlerException maps to the same code as
				// setDefaultRC, and to the code createProxyErrorMessage uses.
				nRetCode = -2138015881;
			}
		}
		finally {
			response.setRetCode(nRetCode);
		}
		return nRetCode;
	}

	/**
	 * handler must be a POSPrinterHandler, or the cast throws ClassCastException. dmi is not used
	 * on this path.
	 */
	public void parse(DMRequest request, DMResponse response, Object handler, int nInstHandle, int operation, DeviceManagerInterface dmi) {
		parse(request, response, (POSPrinterHandler)handler, nInstHandle, operation);
	}

	/**
	 * This method is invoked by the device manager to perform the requested device operation.
	 */
	void parse(DMRequest request, DMResponse response, POSPrinterHandler handler,int nInstHandle, int operation) {
		int nRetCode;

		switch (operation) {
			case 1: {
				try {
					handler.open(nInstHandle);
				} catch(Exception exc) { handleExceptions(response, exc); }
			}
			break;
			case 2: {
				try {
					handler.close(nInstHandle,false);
				} catch(Exception exc) { handleExceptions(response, exc); }
			}
			break;
			case PRN_TCLOSE: {
				try {
					handler.close(nInstHandle,true);
				} catch(Exception exc) { handleExceptions(response, exc); }
			}
			break;
			case 3: {
				short shBuffSize = request.getShortValueAt(0);
				byte[] abData = new byte[shBuffSize];
				nRetCode = 0;
				try {
					int len = handler.read(nInstHandle, abData);

					// Put message...
					response.intToBytes(len, 0);
					// The data starts at offset 2 of the response. Only the first len bytes of the
					// buffer are copied.
					response.setDataAt(abData, len, 2);

				} catch(Exception exc) {
					nRetCode = handleExceptions(response, exc);
				}
			}
			break;
			case 4: {
				short shMsgDataLen = request.getShortValueAt(0);		// The first part of message is the input data length
				byte[] abData = new byte[shMsgDataLen];
				// The write data follows the 2-byte length, which is why getMessageLength reports
				// length + 2 for function 4.
				request.getDataAt(abData, shMsgDataLen, 2);
				// Now process write....
				AsyncOperationTag tag = new AsyncOperationTag(request.getMessageID());


				try {
					handler.asyncWrite(nInstHandle, abData, tag);
				} catch(Exception exc) {
					handleExceptions(response, exc);
				}
				// Written even when asyncWrite threw, so the response always carries this field.
				// The return code comes from handleExceptions.
				response.intToBytes(0, 0);
			}
			break;
			case 6: {
				short shDataLen = request.getShortValueAt(0);
				response.shortToBytes(shDataLen, 0);		// Echo the requested data length
				// Layout: short length at offset 0, int size 4 at offset 2, int status at offset
				// 6.
				response.intToBytes(4, 2);	// The status is returned as an int

				try {
					response.intToBytes(handler.getStatus(nInstHandle), 6); // Put the status response after the data length
				} catch(Exception exc) { handleExceptions(response, exc); }
			}
			break;
			case FUNCTION_RESUME_RETRY:
			case FUNCTION_RESUME: {
				// Function 60 is a retry resume, 61 a plain resume
				boolean bRetry = (FUNCTION_RESUME_RETRY == operation);
				try {
					handler.resume(bRetry, new byte[0]);
				} catch(Exception exc) { handleExceptions(response, exc); }
			}
			break;
			case PRN_WAIT: {
				// The data-available check runs only after the response has been dispatched,
				// through SendDataAvailable.
				response.setPostDispatchOperation(new SendDataAvailable(handler, response.getDevice()));
				response.setRetCode(0);
			}
			break;

			case 7: {
				request.getShortValueAt(0);
				// The int at offset 6 ends at byte 10, which matches the length of 10 that
				// getMessageLength gives for function 7.
				int nStatusRequest = request.getIntValueAt(6); // The set status request

				try {
					handler.setStatus(nInstHandle, nStatusRequest);
				} catch(Exception exc) {
					handleExceptions(response, exc);
				}
			}
			break;

			// Unknown operations leave the response untouched here, whereas getMessageLength
			// throws for them.
			default:
		}


	}

	private class SendDataAvailable implements DMResponse.PostDispatchOperation {
		private POSPrinterHandler prn;
		private int device;

		public SendDataAvailable(POSPrinterHandler prn, int device) {
			this.prn = prn;
			this.device = device;
		}

		public void postDispatchOperation(com.ibm.OS4690.DeviceManagerInterface dmi) {
			// The device manager is notified only when the printer reports data. Otherwise nothing
			// is sent.
			if (prn.isPOSPrinterDataAvailable()) {
				dmi.POSPrinterDataAvailable(device);
			}
		}
	}

	public int overrideDestination(DMRequest r, int device) {
		// I don't think the printer requires an override
		return device;
	}

	public int getMessageLength(DMRequest source) {
		int nLen;

		switch(source.getFunction())
		{
		case 1:
		case 2:
		case PRN_TCLOSE:
			nLen = 0;
			break;

		case PRN_WAIT:
			nLen = 0;
			break;

		case 3:
			nLen = 2;
			break;

		case 4:
			nLen = source.getShortValueAt(0) +2;
			break;

		case 6:
			nLen = 2;
			break;

		case 7:
			nLen = Math.max(2, 10);
			break;

		case FUNCTION_RESUME_RETRY:
		case FUNCTION_RESUME:
			nLen = 0;
			break;
		default:
			throw new IllegalArgumentException("Unknown function: 0x"+Integer.toHexString(source.getFunction()));
		}//switch

		return nLen;
	}

	public JAttachMessage createProxyErrorMessage(int device, DMRequest request) {
		DMResponse response = new DMResponse();
		response.init(request);
		response.setRetCode(-2138015881);
		return response;
	}
}
