/*
 * Two-value flag that ObdConnection uses to refuse commands while one runs.
 */
package com.quateno.obdservice.connection;

enum BusyState
{
    BUSY,
    IDLE;
}
