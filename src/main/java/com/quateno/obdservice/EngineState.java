/*
 * Four engine state constants; Controller resets its field to ES0 on bind.
 */
package com.quateno.obdservice;

enum EngineState {
    ES0,
    ES1,
    ES2,
    ES3
}
