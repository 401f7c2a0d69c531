/*
 * Supported-PID query with the fixed request code 0120; everything else is inherited.
 */
package com.quateno.obdservice.command.supported;

public class Pid0120Command extends SupportedPidsCommand {
    public Pid0120Command() {
        super("0120");
    }
}
