/*
 * Sends ATZ to reset the adapter and waits for a reply that counts as a match.
 */
package com.quateno.obdservice.command.init;

import com.quateno.obdservice.command.BaseInitCommand;

/**
 * Reset the ELM327.
 */
public class ResetCommand extends BaseInitCommand {
    public ResetCommand() {
        super("ATZ");
        shouldCheckResponse = true;
    }

    @Override
    public String getDescription() {
        return "reset all";
    }

    @Override
    protected boolean matchesExpected(String input) {
        // A reply also matches when it contains elm32 in any letter case, not only when it
        // contains the command text.
        return super.matchesExpected(input) || input.toLowerCase().contains("elm32");
    }
}
