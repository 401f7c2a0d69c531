/*
 * Carries the command that executeAsync refused; its key "L13" gets StateEvent's prefix.
 */
package com.quateno.obdservice.connection;

import com.quateno.obdservice.core.ObdCommand;

public class CommandRejectedEvent extends StateEvent<ObdCommand>
{
    public CommandRejectedEvent( ObdCommand command)
    {
        super( "L13", command);
    }
}
