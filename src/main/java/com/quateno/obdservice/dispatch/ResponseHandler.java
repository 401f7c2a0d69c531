/*
 * Callbacks a dispatcher calls per request with the returned data and the next scheduled time, or
 * with the error.
 */
package com.quateno.obdservice.dispatch;

import com.quateno.obdservice.core.DataPoint;

public interface ResponseHandler {
	void onSuccess(DataPoint result, long nextDispatchTime);
	void onError(Exception exception);
}
