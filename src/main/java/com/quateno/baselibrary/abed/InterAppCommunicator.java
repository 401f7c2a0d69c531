/*
 * Exchanges a broadcast with peer apps. The constructor sends an intent whose action comes from a
 * string resource, with extra ext set to fe, and then registers a receiver for the same action.
 * The receiver calls the callback whenever such a broadcast arrives with that extra. close
 * unregisters the receiver from the context that was passed in.
 */
package com.quateno.baselibrary.abed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.quateno.baselibrary.ResourceIdConstants;

public class InterAppCommunicator {
	private Context context;
	AppCommCallback callback;
	
	public InterAppCommunicator(Context context, AppCommCallback callback) {
		this.context = context;
		this.callback = callback;

		announce();
		
		register();
	}

	private void announce() {
		Intent intent = new Intent(getString(ResourceIdConstants.intent_inter_app_comm));
		intent.putExtra("ext", "fe");
        context.sendBroadcast(intent);
        scheduleDelayed();
	}
	
	private void register() {
		String ACTION = getString(ResourceIdConstants.intent_inter_app_comm);
        context.registerReceiver(receiver, new IntentFilter(ACTION));
	}
	
	/**
	 * Swallows the IllegalArgumentException thrown when the receiver is not registered, so calling
	 * close twice does no harm.
	 */
	private void unregister() {
		try {
			context.unregisterReceiver(receiver);
		}
		catch (IllegalArgumentException e) {
			
		}
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	// Only an intent whose extras hold ext equal to fe triggers the callback; other
        	// payloads on the same action are ignored.
        	if (intent.getAction().equals(getString(ResourceIdConstants.intent_inter_app_comm))) {
        		Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    if (bundle.containsKey("ext") && ((String)bundle.get("ext")).equals("fe")) {
                    	callback.onAppCommReceived();
                    }
                }
        	}        	
        }

    };
    
    /**
     * new Handler() binds to the calling thread's Looper, so the constructor must run on a thread
     * that has one, such as the main thread.
     */
    private void scheduleDelayed() {
    	Handler handler = new Handler();    	
    	
    	handler.postDelayed(new Runnable() {			
			@Override
			public void run() {
				// no-op
			}
		}, 2000);
    }
    
    public String getString(int resId) {
    	return context.getString(resId);
    }
	
	public void close() {
		unregister();
	}
}
