/*
 * Three notification states that Controller maps to red, orange and green engine icons.
 */
package com.quateno.obdservice;

enum NotificationState {
    NS0,

    NS1,

    NS2
}
