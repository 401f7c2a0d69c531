/*
 * The three outcomes a dispatch future can report; the shown dispatchers act only on success.
 */
package com.quateno.obdservice.dispatch;

public enum RequestStatus {
	success,
	failure,
	rejected
}
