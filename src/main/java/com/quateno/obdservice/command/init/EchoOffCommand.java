/*
 * Sends ATE0 to turn off command echo, reading replies until the accumulated text contains the
 * command text.
 */
package com.quateno.obdservice.command.init;

import com.quateno.obdservice.command.BaseInitCommand;

/**
 * Disable command echo.
 */
public class EchoOffCommand extends BaseInitCommand {
    public EchoOffCommand() {
        super("ATE0");
        shouldCheckResponse = true;
    }

    @Override
    public String getDescription() {
        return "Echo off";
    }
}
