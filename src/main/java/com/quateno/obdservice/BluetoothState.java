/*
 * Five Bluetooth state constants; Controller resets its field to BS0 on bind.
 */
package com.quateno.obdservice;

enum BluetoothState {
    BS0,
    BS1,
    BS2,
    BS3,
    BS4
}
