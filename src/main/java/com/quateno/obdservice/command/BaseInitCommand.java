package com.quateno.obdservice.command;

import com.quateno.obdservice.core.ObdCommand;

/**
 * Common base object for all init commands.
 */
public abstract class BaseInitCommand extends ObdCommand {
    public BaseInitCommand(String command) {
        super(command);
    }

    /**
     * Init replies are plain acknowledgements rather than hex data, so hex parsing is skipped.
     */
    @Override
    protected void parseHexBytes() {
        // nothing
    }

    @Override
    protected void onParsed() {
        // nothing
    }
}
