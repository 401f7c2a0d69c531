/*
 * Supported-PID query with the fixed request code 0160; everything else is inherited.
 */
package com.quateno.obdservice.command.supported;

public class Pid0160Command extends SupportedPidsCommand {
    public Pid0160Command() {
        super("0160");
    }
}
