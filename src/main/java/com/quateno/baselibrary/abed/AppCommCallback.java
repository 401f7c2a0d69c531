/*
 * Callback interface called when a matching inter-app broadcast arrives.
 */
package com.quateno.baselibrary.abed;

public interface AppCommCallback {
	public void onAppCommReceived();
}
