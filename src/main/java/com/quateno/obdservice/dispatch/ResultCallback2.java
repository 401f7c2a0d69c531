package com.quateno.obdservice.dispatch;

import com.quateno.obdservice.dispatch.request.RequestResult;

/**
 * Single-method callback that receives a RequestResult.
 */
public interface ResultCallback2 {
	void onResult(RequestResult result);
}
