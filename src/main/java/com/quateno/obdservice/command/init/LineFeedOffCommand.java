/*
 * Sends ATL0 to turn off line feeds, and reads replies until one contains the command text.
 */
package com.quateno.obdservice.command.init;

import com.quateno.obdservice.command.BaseInitCommand;

/**
 * Disable line feed.
 */
public class LineFeedOffCommand extends BaseInitCommand {
    public LineFeedOffCommand() {
        super("ATL0");
        shouldCheckResponse = true;
    }

    @Override
    public String getDescription() {
        return "Line Feed Off";
    }
}
