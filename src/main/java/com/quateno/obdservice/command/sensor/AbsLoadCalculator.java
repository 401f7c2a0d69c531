/*
 * Estimates air mass flow by running two child commands, engine load first and then engine speed,
 * and combining their values with the displacement field into the group's own value. sendAndRead
 * hands straight to executeGroup, which logs each reading and returns the group itself.
 */
package com.quateno.obdservice.command.sensor;

import com.quateno.obdservice.DebugLog;
import com.quateno.obdservice.command.core.ObdCommand;
import com.quateno.obdservice.command.core.codes.CommandCode;
import com.quateno.obdservice.command.obd.ObdCommandGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Estimates the air mass flow from the engine load and the engine speed.
 */
public class AbsLoadCalculator extends ObdCommandGroup {

    private float displacement;

    protected AbsLoadCalculator() {
        super(null);
    }

    private void log(String message) {
        DebugLog.getInstance().log(this, message);
    }

    @Override
    protected ObdCommand sendAndRead(InputStream in, OutputStream out) throws IOException, InterruptedException {
        return executeGroup(in, out);
    }

    @Override
    protected void reset() {

    }

    protected ObdCommandGroup executeGroup(InputStream in, OutputStream out) throws IOException, InterruptedException {

        // Index 0 must give the load in percent and index 1 the speed in revolutions per minute.
        // With load 50, rpm 3000 and displacement 2, the result is 3000/60 * (0.5 * 2.368) / 2 =
        // 29.6.
        float load = commands.get(0).execute(in, out).getValue();
        log("L3:" + load);
        float rpm = commands.get(1).execute(in, out).getValue();
        log("L4:" + rpm);
        // revolutions per second * load fraction * air density (1.184 g/dm3) * displacement, one intake every second revolution
        this.value = rpm / 60 * (load / 100 * (1.184f * displacement)) / 2;
        log("L5:" + this.value);
        return this;
    }

    @Override
    public String getCommandCode() {
        return CommandCode.MAF_LOAD_ABS.getCode();
    }
}
