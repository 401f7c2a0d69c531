/*
 * Supported-PID query with the fixed request code 0100; everything else is inherited.
 */
package com.quateno.obdservice.command.supported;

public class SupportedPids01Command extends SupportedPidsCommand {
    public SupportedPids01Command() {
        super("0100");
    }
}
