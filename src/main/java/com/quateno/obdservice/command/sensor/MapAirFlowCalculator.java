/*
 * Estimates air mass flow with the speed density method. executeGroup runs three child commands in
 * a fixed order: manifold pressure, then intake temperature, then engine speed. It combines them
 * with the loadPercent efficiency and the scale volume into the group's value.
 */
package com.quateno.obdservice.command.sensor;

import com.quateno.obdservice.DebugLog;
import com.quateno.obdservice.command.core.ObdCommand;
import com.quateno.obdservice.command.core.codes.CommandCode;
import com.quateno.obdservice.command.obd.ObdCommandGroup;
import com.quateno.obdservice.command.obd.pid.engine.IntakeTempCommand;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Estimates the air mass flow with the speed density method from the manifold pressure,
 * the intake temperature and the engine speed.
 */
public class MapAirFlowCalculator extends ObdCommandGroup {

    /**
     * Efficiency in percent. It is divided by 100 before use, so 80 means a factor of 0.8.
     */
    private int loadPercent;
    private float scale;

    protected MapAirFlowCalculator() {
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

        // MAF = MAP * RPM / IAT / 120 * efficiency * volume * molar mass of air / R
        float map = commands.get(0).execute(in, out).getValue();
        log("L3: " + map);
        // The child at index 1 must be an IntakeTempCommand, or this cast throws. A temperature of
        // zero makes the float division give infinity or NaN.
        float intake = ((IntakeTempCommand)commands.get(1).execute(in, out)).getTemperature();
        log("L4: " + intake);
        float rpm = commands.get(2).execute(in, out).getValue();
        log("L5: " + rpm);
        // With map 100, rpm 3000, intake 300, loadPercent 80 and scale 2, the steps run
        // 100*3000/300/120 = 8.333, then *0.8*2 = 13.333, then *28.97/8.314 = 46.46.
        this.value = map * rpm / intake / 120 * (loadPercent / 100f) * scale * 28.97f / 8.314f;
        log("L6: " + value);
        return this;
    }

    @Override
    public String getCommandCode() {
        return CommandCode.MAF_MAP.getCode();
    }

}
