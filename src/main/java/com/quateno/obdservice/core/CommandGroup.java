/*
 * Runs an ordered list of child commands over the same streams, after first sending its own
 * command. Children are added with addCommand, and each one is executed, timed and parsed in
 * insertion order. A child that throws stops the children after it.
 */
package com.quateno.obdservice.core;

import com.quateno.obdservice.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public abstract class CommandGroup extends ObdCommand {
    protected ArrayList<ObdCommand> commands = new ArrayList<>();

    public CommandGroup(String command) {
        super(command);
    }

    protected ObdCommand run(InputStream in, OutputStream out) throws IOException, InterruptedException {
        // An empty command string means the group has no exchange of its own and only runs its
        // children.
        if (!"".equals(command))
            super.run(in, out);
        for (ObdCommand cmd : commands) {
            DebugLog.getInstance().log(this, "L1"+HexFormatter.formatForLog("command = " + cmd.command));

        }
        for (ObdCommand cmd : commands)
            cmd.execute(in, out);
        return this;
    }

    public void addCommand(ObdCommand command) {
        commands.add(command);
    }

    public int getCommandCount() {
        return commands.size();
    }
}
