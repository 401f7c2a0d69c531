package com.quateno.obdservice.command.sequence;

import com.quateno.obdservice.command.core.ObdCommand;
import com.quateno.obdservice.command.core.codes.CommandCode;
import com.quateno.obdservice.command.obd.ObdCommandGroup;
import com.quateno.obdservice.command.supported.Pid0120Command;
import com.quateno.obdservice.command.supported.Pid0140Command;
import com.quateno.obdservice.command.supported.Pid0160Command;
import com.quateno.obdservice.command.supported.Pid0180Command;
import com.quateno.obdservice.command.supported.Pid01A0Command;
import com.quateno.obdservice.command.supported.Pid01C0Command;
import com.quateno.obdservice.command.supported.SupportedPids01Command;
import com.quateno.obdservice.command.supported.SupportedPidsCommand;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Queries the supported-PID ranges in order until a response shows that no further range follows.
 */
public class PidScanSequence extends ObdCommandGroup {

    /**
     * The order of adding is the query order. A later range is sent only if every earlier response
     * did not end in 0.
     */
    public PidScanSequence() {
        super("");
        add(new SupportedPids01Command());
        add(new Pid0120Command());
        add(new Pid0140Command());
        add(new Pid0160Command());
        add(new Pid0180Command());
        add(new Pid01A0Command());
        add(new Pid01C0Command());
    }

    @Override
    protected ObdCommand sendAndRead(InputStream in, OutputStream out) throws IOException, InterruptedException {
        return executeGroup(in,out);
    }

    @Override
    protected void reset() {

    }

    @Override
    public String getCommandCode() {
        return CommandCode.MAF_AUTO.getCode();
    }

    protected ObdCommandGroup executeGroup(InputStream in, OutputStream out) throws IOException, InterruptedException {

        int i = 0;
        // If the loop breaks, i keeps the index of the last command sent. Otherwise i equals the
        // size, so the removal below keeps everything.
        for (i = 0; i < commands.size(); i++) {
            ObdCommand cmd = commands.get(i);
            cmd.execute(in, out);
            // Every command in the group must be a SupportedPidsCommand, or this cast throws.
            String response = ((SupportedPidsCommand)cmd).getResponse();
            // The lowest bit of the last hex digit tells whether the next range is supported, so the
            // scan stops at the first response where it is clear. An empty response makes charAt
            // throw.
            if ((Character.digit(response.charAt(response.length() - 1), 16) & 1) == 0) {
                break;
            }
        }
        // Drop every range command after the last one that was queried
        for (int k = commands.size() - 1; k > i; k--) {
            commands.remove(k);
        }
        return this;
    }

    /**
     * This is the live list, so after executeGroup it holds only the ranges that were queried.
     */
    public ArrayList<ObdCommand> getCommands() {
        return commands;
    }
}
