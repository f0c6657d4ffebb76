package com.ibm.OS4690;

/**
 * Writes records to a 4690 pipe. The pipe is opened for writing when the stream is constructed,
 * each write sends one record, and close releases the handle.
 */
class POSPipeOutputStream {

    private int fd;

    /**
     * Opens the named pipe for writing (mode 20, as File4690.canWrite opens a file).
     *
     * @param pipeName
     *            the pipe name, for example "pi:ADXTSTMP".
     * @throws FlexosException
     *             if the pipe cannot be opened.
     */
    POSPipeOutputStream(String pipeName) throws FlexosException {
        fd = Native4690.open(pipeName, 20);
    }

    /**
     * Writes the whole of buf as one record.
     */
    void write(byte[] buf) throws FlexosException {
        Native4690.write(0, fd, buf, buf.length, 0);
    }

    void close() throws FlexosException {
        Native4690.close(fd);
    }
}
