/*
 * Supported-PID query with the fixed request code 01A0; everything else is inherited.
 */
package com.quateno.obdservice.command.supported;

public class Pid01A0Command extends SupportedPidsCommand {
    public Pid01A0Command() {
        super("01A0");
    }
}
