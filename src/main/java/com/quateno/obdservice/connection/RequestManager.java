/*
 * Process-wide singleton that registers itself on the event bus, chooses a dispatcher, and
 * forwards single or batched commands to the connection, returning the connection's futures.
 * initialize must run first, since getInstance returns null until then; shutdown stops the
 * dispatcher and clears the instance so a later initialize builds a fresh one.
 */
package com.quateno.obdservice.connection;

import com.quateno.obdservice.core.ObdCommand;
import com.quateno.obdservice.dispatch.BatchDispatcher;
import com.quateno.obdservice.dispatch.Dispatcher;
import com.quateno.obdservice.dispatch.RequestStatus;
import com.quateno.obdservice.dispatch.SingleDispatcher;
import com.quateno.obdservice.eventbus.EventBusHolder;

import java.util.List;
import java.util.concurrent.Future;

public class RequestManager extends EventBroadcaster {
	private Dispatcher dispatcher;
	private static RequestManager instance = null;

	private RequestManager() {
		super();
		EventBusHolder.getBus().register(this);
		
		// When the connection is enabled, requests go out one at a time; otherwise every queued
		// request goes out together.
		if (ObdConnection.getInstance().enabled)
			dispatcher = new SingleDispatcher();
		else
			dispatcher = new BatchDispatcher();
	}
	
	public static void initialize(){
		if(instance == null){
			instance = new RequestManager();
		}
	}
	
	public static RequestManager getInstance(){
		return instance;
	}
	
	public Future<RequestStatus> submit(ObdCommand command) {
		return ObdConnection.getInstance().executeAsync(command);
	}

	public Future<RequestStatus> submitAll(List<ObdCommand> commands) {
		return ObdConnection.getInstance().executeBatch(commands);
	}
	
	public void shutdown(){
		dispatcher.shutdown();
		instance = null;
	}
	
}
