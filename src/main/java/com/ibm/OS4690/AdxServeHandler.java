package com.ibm.OS4690;

/**
 * Handler of ADXSERVE requests.
 */
public interface AdxServeHandler extends DMHandler
{
    /**
     * Serves the ADXSERVE function nSpecialCode. The data the handler puts into buf goes back to
     * the application.
     */
    public void special(short nSpecialCode, AdxServeSpecialBuffer buf) throws AdxServeHandlerException;
}
