/*
 * Names the two log channels; LogManager gives each its own file and writer thread.
 */
package com.quateno.baselibrary.logs;

enum LogLevel {
    EVENT,
    DEBUG
}
