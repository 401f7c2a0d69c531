/*
 * Bundles five adapter setup commands into one group that has no command of its own. They run in
 * the order added: spaces, line feeds and headers off, then the device description, then echo off.
 */
package com.quateno.obdservice.command.init;

import com.quateno.obdservice.command.BaseGroupCommand;
import com.quateno.obdservice.command.config.HeadersOffCommand;
import com.quateno.obdservice.command.config.SpacesOffCommand;
import com.quateno.obdservice.obd.core.enums.MafPids;

/**
 * Initialise the ELM327.
 */
public class InitGroupCommand extends BaseGroupCommand {
    public InitGroupCommand() {
        super("");
        addCommand(new SpacesOffCommand());
        addCommand(new LineFeedOffCommand());
        addCommand(new HeadersOffCommand());
        addCommand(new DescribeDeviceCommand());
        addCommand(new EchoOffCommand());
    }

    @Override
    public String getDescription() {
        return MafPids.ECU_INIT.getDescription();
    }

    /**
     * @return the response from the fifth command of this group, the {@link EchoOffCommand}.
     */
    public String getProtocolResponse() {
        // Index 4 depends on the order of the addCommand calls in the constructor, so reordering
        // them changes which response is returned.
        return commands.get(4).getResponse();
    }

    @Override
    protected void onParsed() {
        // nothing
    }
}
