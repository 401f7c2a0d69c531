/*
 * Enum of eleven constants, BIS0 through BIS10, carrying no data.
 */
package com.quateno.obdservice.connection;

enum BisIndex
{
    BIS0,
    BIS1,
    BIS2,
    BIS3,
    BIS4,
    BIS5,
    BIS6,
    BIS7,
    BIS8,
    BIS9,
    BIS10;
}
