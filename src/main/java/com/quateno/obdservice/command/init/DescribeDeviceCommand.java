/*
 * Sends AT@1 to ask for the device description, reading until the reply contains the command text.
 */
package com.quateno.obdservice.command.init;

import com.quateno.obdservice.command.BaseInitCommand;

public class DescribeDeviceCommand extends BaseInitCommand {
    public DescribeDeviceCommand() {
        super("AT@1");
        shouldCheckResponse = true;
    }

    @Override
    public String getDescription() {
        return "display the device description";
    }
}
