/*
 * Reads air mass flow by trying several ways in turn and remembering the one that last worked.
 * executeGroup first retries the stored mode. On any exception it falls through step 1, which is
 * the inherited group execution, and then the child commands at indices 0, 1 and 2. runStep stores
 * the mode only after its step returns without throwing, so the next call starts from the step
 * that last succeeded.
 */
package com.quateno.obdservice.command.sensor;

import com.quateno.obdservice.DebugLog;
import com.quateno.obdservice.command.core.ObdCommand;
import com.quateno.obdservice.command.core.codes.CommandCode;
import com.quateno.obdservice.command.obd.ObdCommandGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MafAutoSequence extends ObdCommandGroup {

    /**
     * Step that last completed. A value of 0 or less sends executeGroup straight into the fallback
     * chain.
     */
    private int mode;
    private String sensorId;
    /**
     * Copied from the child command that produced the value. Step 1 leaves it unchanged from the
     * previous call.
     */
    private int stepCount;

    protected MafAutoSequence() {
        super(null);
    }

    private void runStep(int mode, InputStream  in, OutputStream out) throws IOException, InterruptedException {
        switch (mode) {
            case 1:
                super.sendAndRead(in, out);
                break;
            case 2:
                this.value = this.commands.get(0).execute(in, out).getValue();
                this.stepCount = this.commands.get(0).getStepCount();
                log("L14" + this.value);
                break;
            case 3:
                this.value = this.commands.get(1).execute(in, out).getValue();
                this.stepCount = this.commands.get(1).getStepCount();
                log("L17" + this.value);
                break;
            case 4:
                this.value = this.commands.get(2).execute(in, out).getValue();
                this.stepCount = this.commands.get(2).getStepCount();
                log("L23" + this.value);
                break;
        }
        // Reached only when the step did not throw, so a failing step is never remembered as the
        // mode.
        this.mode = mode;
    }

    private void log(String message) {
        DebugLog.getInstance().log(this, message);
    }

    @Override
    protected ObdCommand sendAndRead(InputStream in, OutputStream out) {
        return executeGroup(in, out);
    }

    @Override
    public String getCommandCode() {
        return CommandCode.MAF_AUTO.getCode();
    }

    @Override
    protected void reset() {

    }

    protected ObdCommandGroup executeGroup(InputStream in, OutputStream out) {

        log("L24" + this.mode);
        // Retry the step that worked last, then fall back through the steps in turn
        try {
            if (this.mode <= 0) throw new RuntimeException(" AAAAAAA == 0");
            runStep(this.mode, in, out);
        } catch (Exception f) {
            try {
                // Only an empty sensorId skips the inherited step. A null sensorId does not match
                // here, so step 1 is still tried.
                if ("".equals(this.sensorId)) throw new RuntimeException(" BBBBBBBBB == 0");
                runStep(1, in, out);
            } catch (Exception g) {
                try {
                    runStep(2, in, out);
                } catch (Exception e) {
                    try {
                        runStep(3, in, out);
                    } catch (Exception k) {
                        try {
                            runStep(4, in, out);
                        } catch (Exception j) {
                            // Clearing the mode makes the next call run the whole chain again
                            // rather than retrying the step that failed last.
                            this.mode = 0;
                            throw new RuntimeException(j);
                        }
                    }
                }
            }
        }

        return this;
    }

    @Override
    public int getStepCount() {
        return this.stepCount;
    }
}
