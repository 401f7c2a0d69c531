/*
 * Selects a protocol by sending ATSP followed by the protocol's description, then runs a protocol
 * check as the group's only child.
 */
package com.quateno.obdservice.command.config;

import com.quateno.obdservice.command.BaseGroupCommand;
import com.quateno.obdservice.obd.core.enums.Protocol;
import com.quateno.obdservice.obd.pids.standard.support.ProtocolCheckCommand;

/**
 * Select an OBD/CAN protocol.
 */
public class SelectProtocolCommand extends BaseGroupCommand {
    private final Protocol protocol;
    public SelectProtocolCommand(Protocol protocol) {
        super("ATSP" + protocol.getDescription());
        this.protocol = protocol;
        // Because the command string is not empty, the group sends it and reads its reply before
        // this child check runs.
        addCommand(new ProtocolCheckCommand());
    }

    @Override
    public String getDescription() {
        return "Select Protocol " + protocol.name();
    }

    @Override
    protected void onParsed() {
        // nothing
    }
}
