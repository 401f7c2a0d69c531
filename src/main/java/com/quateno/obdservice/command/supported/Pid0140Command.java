/*
 * Supported-PID query with the fixed request code 0140; everything else is inherited.
 */
package com.quateno.obdservice.command.supported;

public class Pid0140Command extends SupportedPidsCommand {
    public Pid0140Command() {
        super("0140");
    }
}
