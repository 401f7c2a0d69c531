/*
 * Five constants, VS0 to VS4, with ordinals 0 through 4.
 */
package com.quateno.fueleconomy.stats;

public enum SpeedLevel {
    VS0,
    VS1,
    VS2,
    VS3,
    VS4
}
