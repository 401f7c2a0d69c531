/*
 * Sends one text command to an OBD adapter and turns the reply into parsed data. execute times
 * run, which writes the command and then calls processResponse. That reads text ending at the
 * prompt, checks it against known error types, parses hex bytes, rejects negative replies and
 * calls onParsed. Subclasses supply the command and description, and may override parsing,
 * matching and onParsed.
 */
package com.quateno.obdservice.core;

import android.os.SystemClock;
import android.util.Log;

import com.quateno.obdservice.DebugLog;
import com.quateno.obdservice.obd.core.exceptions.BufferFullException;
import com.quateno.obdservice.obd.core.exceptions.BusBusyException;
import com.quateno.obdservice.obd.core.exceptions.BusErrorException;
import com.quateno.obdservice.obd.core.exceptions.BusInitException;
import com.quateno.obdservice.obd.core.exceptions.CanErrorException;
import com.quateno.obdservice.obd.core.exceptions.DataErrorException;
import com.quateno.obdservice.obd.core.exceptions.NegativeResponseException;
import com.quateno.obdservice.obd.core.exceptions.NoDataException;
import com.quateno.obdservice.obd.core.exceptions.NonHexResponseException;
import com.quateno.obdservice.obd.core.exceptions.ResponseException;
import com.quateno.obdservice.obd.core.exceptions.StoppedException;
import com.quateno.obdservice.obd.core.exceptions.UnableToConnectException;
import com.quateno.obdservice.obd.core.exceptions.UnknownCommandException;
import com.quateno.obdservice.obd.core.exceptions.UnsupportedCommandException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public abstract class ObdCommand extends DataPoint {
    /**
     * Bytes decoded from the hex response. The list is cleared and refilled on each parse, and
     * stays empty in subclasses that skip hex parsing.
     */
    protected ArrayList<Integer> bytes = null;

    protected String command = null;
    protected boolean enabled = false;
    protected String response = null;
    protected String rawResponse = null;
    /**
     * When true, readResponse keeps reading replies ending at the prompt until the accumulated
     * text matches expectedResponse.
     */
    protected boolean shouldCheckResponse = false;
    protected String expectedResponse = null;

    /**
     * Checked in array order, and the first type whose isError accepts the response is thrown;
     * each type must be creatable through a no-argument constructor.
     */
    private Class[] errorClasses = {
            UnknownCommandException.class,
            BusInitException.class, NoDataException.class, StoppedException.class,
            UnableToConnectException.class, UnsupportedCommandException.class, BufferFullException.class,
            BusBusyException.class, BusErrorException.class, CanErrorException.class,
            DataErrorException.class
    };

    /**
     * Hidden so every instance goes through the String constructor, which creates the bytes list
     * and sets expectedResponse.
     */
    private ObdCommand() {
    }

    public ObdCommand(String command) {
        this.command = command;
        bytes = new ArrayList<>();
        // By default a reply matches when it contains the command text itself, ignoring case.
        this.expectedResponse = command;
    }

    private void logMessage(String message) {
        DebugLog.getInstance().log(this, message);
    }

    /**
     * Linearly maps a value from the input range to the output range.
     */
    protected float interpolate(float value, float inputMin, float inputMax, float outputMin, float outputMax) {
        // For example, value 50 in the range 0 to 100 mapped to 0 to 255 gives 255 * 50 / 100 + 0
        // = 127.5. Equal input bounds divide by zero and yield infinity or NaN, not an exception.
        return (outputMax - outputMin) * (value - inputMin) / (inputMax - inputMin) + outputMin;
    }

    protected ObdCommand run(InputStream in, OutputStream out) throws IOException, InterruptedException {
        sendCommand(out);
        processResponse(in);
        return this;
    }

    public abstract String getDescription();

    protected void sendCommand(OutputStream out) throws IOException, InterruptedException {
        logMessage("L11" + HexFormatter.formatForLog(command));
        // The command ends with a carriage return and is flushed so it leaves at once.
        out.write((command + "\r").getBytes());
        out.flush();
        Log.i("++++++ sent: " + command, " mShouldCheckResponse: " + shouldCheckResponse);
        Thread.sleep(1L);
    }

    protected boolean matchesExpected(String response) {
        return response.toLowerCase().contains(expectedResponse.toLowerCase());
    }

    public boolean canRunWith(ArrayList<ObdCommand> commandQueue) {
        return true;
    }

    public ObdCommand execute(InputStream in, OutputStream out) throws IOException, InterruptedException {
        long timer = SystemClock.elapsedRealtime();
        run(in, out);
        // Elapsed time covers sending, reading and parsing; if run throws, the previous value is
        // kept.
        elapsedTime = SystemClock.elapsedRealtime() - timer;
        return this;
    }

    protected abstract void onParsed();

    protected void readResponse(InputStream in) throws IOException, InterruptedException {
        StringBuilder res = new StringBuilder();
        // Reads chunks ending at the '>' prompt, which is dropped, until the text is not blank
        // and, when checking, matches. Chunks accumulate, so earlier replies stay in the text.
        while (res.toString().trim().length() == 0 || (shouldCheckResponse && !matchesExpected(res.toString()))) {
            byte b = 0;
            char c = 0;
            while (true) {
                int read = in.read();
                // The stream ended before a prompt: the adapter connection is gone.
                if (read == -1)
                    throw new IOException("stream closed before the prompt");
                b = (byte) read;
                c = (char) b;
                if (c == '>')
                    break;
                res.append(c);
            }
            Thread.sleep(1L);
            Log.i("++++++ recv: ", "" + res.toString());
        }
        if (res != null) {
            logMessage("L12" + HexFormatter.formatForLog("" + res.toString()));
            rawResponse = res.toString();
        }
        response = res.toString().trim();
        // Only the part after the last carriage return is kept, so ATE0\rOK becomes OK. Text with
        // no carriage return is kept whole, because lastIndexOf gives -1.
        response = response.substring(response.lastIndexOf(0x0d) + 1);

    }

    /**
     * Errors are checked on the text before hex parsing, so adapter messages raise their own
     * exception. The negative-reply check needs the parsed bytes, and stats only see values from
     * runs that did not throw.
     */
    protected void processResponse(InputStream in) throws IOException, InterruptedException {
        readResponse(in);
        checkErrors();
        parseHexBytes();
        checkNoData();
        onParsed();
        stats.update(value);
    }

    public void invalidate(ArrayList<Integer> commandQueue) {
        value = -1f;
    }

    protected void parseHexBytes() {
        response = response.replaceAll("\\s", "");
        // The response must be a non-empty, even-length run of uppercase hex digits; for example
        // 41 0C 1A F8 becomes the bytes 65, 12, 26 and 248.
        if (!response.matches("([0-9A-F]{2})+")) {
            throw new NonHexResponseException(response);
        }
        bytes.clear();
        for (int i = 0, j = 2; j <= response.length(); i += 2, j += 2) {
            bytes.add(Integer.decode("0x" + response.substring(i, j)));
        }
    }

    /**
     * Check for errors coming from the OBD data stream.
     */
    void checkErrors() {
        ResponseException error = null;
        for (Class c : errorClasses) {
            try {
                error = (ResponseException) c.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            // The command is attached before the test so that a thrown error names it.
            error.setCommand(command);
            if (error.isError(response))
                throw error;
        }
    }

    /**
     * Check for a three byte response starting with 0x7F.
     *
     * @throws NegativeResponseException Thrown if the response is such a negative response.
     */
    protected void checkNoData() {
        // For example, 7F0112 parses to three bytes starting with 0x7F and is rejected.
        if (bytes.size() == 3 && bytes.get(0) == 0x7f) {
            NegativeResponseException error = new NegativeResponseException();
            error.setCommand(command);
            throw error;
        }
    }

    public String getResponse() {
        return response;
    }
}
