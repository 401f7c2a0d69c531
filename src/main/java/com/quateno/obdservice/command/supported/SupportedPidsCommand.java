/*
 * Base for the supported-PID queries, whose subclasses only fix the request code. It exposes the
 * raw response text and the parsed bytes, and validate accepts any buffer.
 */
package com.quateno.obdservice.command.supported;

import com.quateno.obdservice.command.core.ObdCommand;
import com.quateno.obdservice.command.obd.ObdDataCommand;

import java.util.ArrayList;

public class SupportedPidsCommand extends ObdDataCommand {

    public SupportedPidsCommand(String command) {
        super(command);
    }

    @Override
    protected void reset() {

    }

    @Override
    public boolean validate(ArrayList<ObdCommand> buffer) {
        return true;
    }

    @Override
    public float getValue() {
        return value;
    }

    public String getResponse() {
        return response;
    }

    /**
     * Returns the whole entry of bytes at index num as an int. An index outside the list throws.
     */
    public int getBit(int num) {
        return bytes.get(num).intValue();
    }

    @Override
    public String getCommandCode() {
        return "";
    }
}
