/*
 * Lets a caller receive one RequestResult through a single onResult call.
 */
package com.quateno.obdservice.dispatch;

import com.quateno.obdservice.dispatch.request.RequestResult;

/**
 * Single-method callback that receives a RequestResult.
 */
public interface ResultCallback {
	void onResult(RequestResult result);
}
