/*
 * Writes debug messages through LogManager, each prefixed with a short code chosen from the
 * runtime type of the object that logged it. DebugLog is a lazily created singleton; getInstance
 * builds it on first call. log runs a series of independent instanceof checks, so when an origin
 * matches several, the last matching check sets the prefix. An origin of no listed type, or null,
 * gets "NA". The prefix is joined to the message with no separator.
 */
package com.quateno.obdservice;

import com.quateno.baselibrary.logs.LogManager;
import com.quateno.obdservice.connection.bluetooth.BluetoothConnector;
import com.quateno.obdservice.core.CommandGroup;
import com.quateno.obdservice.core.ObdCommand;
import com.quateno.obdservice.command.sensor.AbsLoadCalculator;
import com.quateno.obdservice.command.sensor.MafAutoSequence;
import com.quateno.obdservice.command.sensor.MapAirFlowCalculator;
import com.quateno.obdservice.connection.EngineController;
import com.quateno.obdservice.connection.ObdConnection;
import com.quateno.obdservice.connection.RequestManager;
import com.quateno.obdservice.connection.SensorLocationTracker;
import com.quateno.obdservice.devicestore.DeviceStore;
import com.quateno.obdservice.dispatch.BatchDispatcher;
import com.quateno.obdservice.dispatch.Dispatcher;
import com.quateno.obdservice.dispatch.SingleDispatcher;

public class DebugLog {
    private static DebugLog instance = null;

    private DebugLog() {
    }

    static public DebugLog getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new DebugLog();

        }
        return instance;
    }

    /**
     * Logs messages with nesting module prefix
     *
     * @param message
     */
    public void log(Object origin, String message) {
        String prefix = "NA";

        if (origin instanceof Controller) {
            prefix = "C51";
        }

        // Command stack
        if (origin instanceof SingleDispatcher) {
            prefix = "C75";
        }

        if (origin instanceof BatchDispatcher) {
            prefix = "C76";
        }
        // As a separate check after the two dispatcher types, this replaces their codes for any
        // origin that is also a Dispatcher.
        if (origin instanceof Dispatcher) {
            prefix = "C71";
        }

        if (origin instanceof RequestManager) {
            prefix = "C73";
        }

        // Controllers
        if (origin instanceof EngineController) {
            prefix = "C91";
        }
        if (origin instanceof ObdConnection) {
            prefix = "C82";
        }

        // Location
        if (origin instanceof SensorLocationTracker) {
            prefix = "C-0";
        }
        // Bluetooth connector
        if (origin instanceof BluetoothConnector) {
            prefix = "C92";
        }

        // Commands
        if (origin instanceof CommandGroup) {
            prefix = "C20";
        }
        if (origin instanceof ObdCommand) {
            prefix = "C62";
        }

        // Command sequences
        if (origin instanceof MafAutoSequence) {
            prefix = "C61";
        }

        // Calculations
        if (origin instanceof AbsLoadCalculator) {
            prefix = "C64";
        }
        if (origin instanceof MapAirFlowCalculator) {
            prefix = "C63";
        }

        // Device
        if (origin instanceof DeviceStore) {
            // Uses the same code as Controller, so the two cannot be told apart by prefix.
            prefix = "C51";
        }

        // Example: a RequestManager origin with message "start" logs "C73start".
        LogManager.getInstance().logDebug(prefix + message);
    }
}
