/*
 * Supported-PID query with the fixed request code 01C0; everything else is inherited.
 */
package com.quateno.obdservice.command.supported;

public class Pid01C0Command extends SupportedPidsCommand {
    public Pid01C0Command() {
        super("01C0");
    }
}
