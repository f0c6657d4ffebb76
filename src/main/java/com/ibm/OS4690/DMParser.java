package com.ibm.OS4690;

/**
 * Reads the payload of a device's requests, calls the device's handler and writes the response.
 * There is one parser per device type; {@link #PARSERS} gives the parser of each device ID.
 */
public interface DMParser
{
    /**
     * Parser of each device, indexed by device ID - 1 (the IDs of DMDevice). IDs 8, 15, 22 and 23
     * name no device and have none. The printer stations (10 to 12) share one parser, as do the
     * serial ports (16 to 19) and the alphanumeric displays (2, 4 and 7).
     */
    public static final DMParser[] PARSERS = {
        IOPParser.DEFAULT,              //  1 IOP
        ANDisplayParser.DEFAULT,        //  2 ANDisplay1
        CashReceiptParser.DEFAULT,      //  3 CashReceiptMonitor
        ANDisplayParser.DEFAULT,        //  4 ANDisplay2
        AppInterfaceParser.DEFAULT,     //  5 MethodInvocation
        MSRParser.DEFAULT,              //  6 MSR
        ANDisplayParser.DEFAULT,        //  7 ANDisplay3
        null,                           //  8
        CashDrawerParser.DEFAULT,       //  9 CashDrawer
        POSPrinterParser.DEFAULT,       // 10 CashReceipt
        POSPrinterParser.DEFAULT,       // 11 DocumentInsert
        POSPrinterParser.DEFAULT,       // 12 SummaryJournal
        ToneParser.DEFAULT,             // 13 Tone
        NVRAMParser.DEFAULT,            // 14 NVRAM
        null,                           // 15
        SerialPortParser.DEFAULT,       // 16 Serial1
        SerialPortParser.DEFAULT,       // 17 Serial2
        SerialPortParser.DEFAULT,       // 18 Serial3
        SerialPortParser.DEFAULT,       // 19 Serial4
        ScaleParser.DEFAULT,            // 20 Scale
        VideoCharDisplayParser.DEFAULT, // 21 Video
        null,                           // 22
        null,                           // 23
        AdxServeParser.DEFAULT,         // 24 ADXSERVE
    };

    /**
     * Parses the request, calls the handler and fills the response.
     *
     * @param handler  the handler registered for the device
     * @param device   the device ID
     * @param function the request's function code
     * @param dmi      the Device Manager, for the parser's post-dispatch operations
     */
    public void parse(DMRequest request, DMResponse response, Object handler, int device,
            int function, DeviceManagerInterface dmi);

    /**
     * Length of the request's payload, from its function code and the lengths it carries.
     */
    public int getMessageLength(DMRequest request);

    /**
     * The ID of the proxy the request goes to; destination is the one it is addressed to.
     */
    public int overrideDestination(DMRequest request, int destination);

    /**
     * The reply to a request that no proxy can serve, from the state of the proxy it was meant for.
     */
    public JAttachMessage createProxyErrorMessage(int proxyState, DMRequest request);
}
