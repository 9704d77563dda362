/*
 * A plain stand-in for the printer vendor's SDK, which no registry serves: only the members the
 * app calls. It talks to the printer over a Bluetooth serial (RFCOMM) socket and sends what it
 * prints as text; the formatting calls (init, setPrinter, setFont, setCharacterMultiple) send
 * nothing.
 */
package com.android.print.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PrinterInstance {
    /** Messages sent to the handler. */
    private static final int CONNECTED = 101, CONNECT_FAILED = 102, CONNECT_CLOSED = 103;

    /** The Bluetooth Serial Port Profile UUID. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private final Handler handler;
    private BluetoothSocket socket;
    private OutputStream out;

    public PrinterInstance(BluetoothDevice device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    /** Connects to the printer; blocks, so call it off the main thread. Reports 101 or 102. */
    public boolean openConnection() {
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            out = socket.getOutputStream();
            handler.obtainMessage(CONNECTED).sendToTarget();
            return true;
        } catch (IOException e) {
            socket = null;
            out = null;
            handler.obtainMessage(CONNECT_FAILED).sendToTarget();
            return false;
        }
    }

    /** Closes the connection, if open, and reports 103. */
    public void closeConnection() {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
        handler.obtainMessage(CONNECT_CLOSED).sendToTarget();
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    public void init() {
    }

    public void setPrinter(int command, int value) {
    }

    public void setFont(int width, int height, int bold, int underline) {
    }

    public void setCharacterMultiple(int width, int height) {
    }

    public void printText(String text) {
        if (out == null) {
            return;
        }
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            closeConnection();
        }
    }

    public void printTable(Table table) {
        printText(table.getTableText());
    }
}
