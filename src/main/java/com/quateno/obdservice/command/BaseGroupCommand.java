package com.quateno.obdservice.command;

import com.quateno.obdservice.core.CommandGroup;

/**
 * Common base object for group commands, ie. bundles of closely related commands executed in
 * sequence.
 */
public abstract class BaseGroupCommand extends CommandGroup {
    public BaseGroupCommand(String command) {
        super(command);
    }

    /**
     * Each member command parses its own reply, so the group does no hex parsing.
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
