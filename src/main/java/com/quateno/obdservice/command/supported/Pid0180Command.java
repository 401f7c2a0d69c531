/*
 * Supported-PID query with the fixed request code 0180; everything else is inherited.
 */
package com.quateno.obdservice.command.supported;

public class Pid0180Command extends SupportedPidsCommand {
    public Pid0180Command() {
        super("0180");
    }
}
