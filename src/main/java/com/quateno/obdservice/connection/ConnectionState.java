/*
 * Stages of ObdConnection's connect sequence; DISCONNECTED makes executeAsync reject commands.
 */
package com.quateno.obdservice.connection;

enum ConnectionState
{
    RESET_DONGLE,
    INIT,
    PROTOCOL_SELECTION,
    CONNECTED,
    DISCONNECTED,
    SOCKET_RESET,
    GET_SUPPORTED_PIDS;
}
