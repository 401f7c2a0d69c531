/*
 * Four service state constants; Controller resets its field to SS0 on bind.
 */
package com.quateno.obdservice;

enum ServiceState {

    SS0,

    SS1,
    SS2,

    SS3
}
