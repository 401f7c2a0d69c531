/*
 * Dispatcher that sends only the earliest-due request each round, reschedules it from its cost,
 * command count and the dispatcher weight, and submits its command alone.
 */
package com.quateno.obdservice.dispatch;

import com.quateno.obdservice.DebugLog;
import com.quateno.obdservice.connection.RequestManager;
import com.quateno.obdservice.core.ObdCommand;
import com.quateno.obdservice.dispatch.request.PendingRequest;

import java.util.PriorityQueue;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class SingleDispatcher extends Dispatcher {
	/**
	 * The request sent last; handleResult and handleError report to its handler.
	 */
	private PendingRequest current = null;
	
	private void log(String logMessage){
		DebugLog.getInstance().log(this, logMessage);
	}

	@Override
	public Future<RequestStatus> dispatch(PriorityQueue<PendingRequest> queue) {

		// The base loop calls dispatch only when the queue is non-empty and its head is due, so
		// remove returns that head.
		current = queue.remove();

		long time = System.currentTimeMillis();
		// A minute is divided by timeDelta, so a larger cost or command count brings the next run
		// sooner.
		int timeDelta = (int) (220 * (current.getCost() * current.getCommand().getCommandCount() / getWeight()));
		current.setNextRunTime(time + TimeUnit.MINUTES.toMillis(1) / (timeDelta));

		if (current != null) {
			queue.add(current);
		}

		return RequestManager.getInstance().submit((ObdCommand) current.getCommand());
	}
	
	@Override
	void handleResult(RequestStatus status) {
		if(status == RequestStatus.success){
			current.getHandler().onSuccess(current.getCommand(), current.getNextRunTime());
			log("L11" + current.getCommand().getDescription());
		}
	}
	
	@Override
	void handleError(Exception exception){
		current.getHandler().onError(exception);
	}

}
