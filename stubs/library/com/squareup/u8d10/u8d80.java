package com.squareup.u8d10;

/**
 * Stand-in for an outside library class whose name is hidden; written from its one caller
 * (BaseApplication.initialize), which hands the constant 贠 to the bus below as its mode.
 */
public enum u8d80 {
    贠
}
