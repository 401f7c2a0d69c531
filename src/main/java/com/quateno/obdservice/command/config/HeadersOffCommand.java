/*
 * Sends ATH0 to turn off response headers, and keeps reading replies until the text contains the
 * command itself.
 */
package com.quateno.obdservice.command.config;

import com.quateno.obdservice.command.BaseInitCommand;

/**
 * Turn off headers in response.
 */
public class HeadersOffCommand extends BaseInitCommand {
    public HeadersOffCommand() {
        super("ATH0");
        shouldCheckResponse = true;
    }

    @Override
    public String getDescription() {
        return "Headers off";
    }
}
