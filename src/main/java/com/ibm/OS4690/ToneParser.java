/*
 * Parses tone device requests: the shared DEFAULT instance narrows the handler to ToneHandler and
 * passes function codes 1, 2 and 4 to the base parser, rejecting any other code.
 */
package com.ibm.OS4690;

class ToneParser extends BaseDMParser {

	static final ToneParser DEFAULT = new ToneParser();

	@Override
	public int getDeviceDefaultRetCode() {
		return -2138736777;
	}

	@Override
	public void parse(DMRequest request, DMResponse response, DMHandler handler, int function) {
		// The cast throws ClassCastException when the handler is not a ToneHandler.
		parse(request, response, (ToneHandler)handler, function);
	}

	void parse(DMRequest request, DMResponse response, ToneHandler handler, int function) {
		switch (function) {
		case 1:
		case 2:
		case 4:
			super.parse(request, response, handler, function);
			break;

		default:
			throw new IllegalArgumentException(
					"Unknown function code: 0x" + Integer.toHexString(request.getFunction()));
		}
	}

}
