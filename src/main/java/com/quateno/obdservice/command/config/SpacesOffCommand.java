/*
 * Sends ATS0 to stop spaces in adapter output, and keeps reading replies until one contains the
 * command text.
 */
package com.quateno.obdservice.command.config;

import com.quateno.obdservice.command.BaseInitCommand;

/**
 * Disable spaces in output PIDs.
 */
public class SpacesOffCommand extends BaseInitCommand {
    public SpacesOffCommand() {
        super("ATS0");
        shouldCheckResponse = true;
    }

    @Override
    public String getDescription() {
        return "printing of Spaces off";
    }
}
