/*
 * Thin wrapper over a BluetoothSocket that swallows IOExceptions from close and from stream
 * access. connect is the one call that still throws. The stream getters return null on failure.
 */
package com.quateno.obdservice.connection.bluetooth;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothSocketWrapper {
    private BluetoothSocket socket = null;

    public BluetoothSocketWrapper(BluetoothSocket socket, BluetoothConnector bluetoothConnector) {
        this.socket = socket;
    }

    public void close() {
        try {
            this.socket.close();
        } catch (IOException ex) { }
    }

    public void connect() throws IOException {
        socket.connect();
    }

    /**
     * Returns null instead of throwing, so callers must check the result before reading.
     */
    public InputStream getInputStream() {
        InputStream instmp = null;
        try {
            instmp = this.socket.getInputStream();
        } catch (IOException ex) {
            return null;
        }
        return instmp;
    }

    public OutputStream getOutputStream() {
        OutputStream ostmp = null;
        try {
            ostmp = this.socket.getOutputStream();
        } catch (IOException ex) {
            return null;
        }
        return ostmp;
    }
}
