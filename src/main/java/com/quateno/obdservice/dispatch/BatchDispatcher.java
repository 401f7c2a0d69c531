/*
 * Dispatcher that drains every queued request into one batch, reschedules each of them, and
 * submits all their commands together through RequestManager. The batch field is shared by
 * dispatch, handleResult and handleError, so the callbacks reach exactly the requests sent last.
 */
package com.quateno.obdservice.dispatch;

import com.quateno.obdservice.DebugLog;
import com.quateno.obdservice.connection.RequestManager;
import com.quateno.obdservice.core.ObdCommand;
import com.quateno.obdservice.dispatch.request.PendingRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class BatchDispatcher extends Dispatcher {
	List<PendingRequest> batch = new ArrayList<PendingRequest>();
	
	private void log(String logMessage){
		DebugLog.getInstance().log(this, logMessage);
	}

	@Override
	Future<RequestStatus> dispatch(PriorityQueue<PendingRequest> queue) {
		// Cleared each round so requests from an earlier batch are not reported again.
		batch.clear();
		Iterator<PendingRequest> iterator = queue.iterator();

		// Requests are removed before their time changes and re-added afterwards, so the priority
		// queue orders them by the new time.
		while (iterator.hasNext()) {
			PendingRequest next = iterator.next();
			batch.add(next);
			
			iterator.remove();
		}

		long time = System.currentTimeMillis();
		
		List<ObdCommand> batchCommands = new ArrayList<ObdCommand>();
		for (PendingRequest request : batch) {
			// Every request gets the same next time: 60000 / 40 = 1500 ms after now, whatever its
			// cost.
			request.setNextRunTime(TimeUnit.MINUTES.toMillis(1) / 40 + time);
			// Back into the queue with the new time, so the request repeats.
			queue.add(request);
			batchCommands.add((ObdCommand) request.getCommand());
		}
		
		// Needs RequestManager to be initialized, because getInstance returns null otherwise.
		Future<RequestStatus> future = RequestManager.getInstance().submitAll(batchCommands);
		return future;

	}

	@Override
	void handleResult(RequestStatus status) {
		// A failure or rejected status notifies no handler; only exceptions reach the handlers,
		// through handleError.
		if (status == RequestStatus.success){
			for (PendingRequest request : batch) {
				request.getHandler().onSuccess(request.getCommand(), request.getNextRunTime());
				log("L11" + request.getCommand().getDescription());
			}
		}
	}

	@Override
	void handleError(Exception exception) {
		for (PendingRequest request : batch) {
			request.getHandler().onError(exception);
		}
	}
}
