package com.quateno.obdservice.dispatch;

import com.quateno.obdservice.DebugLog;
import com.quateno.obdservice.dispatch.request.PendingRequest;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Base for dispatchers. A single-thread executor takes due requests from a queue ordered by next
 * run time and waits for each dispatch to finish.
 */
public abstract class Dispatcher {
	/**
	 * Each dispatch result is awaited for at most 20 s (20000 ms).
	 */
	static final long timeoutMillis = TimeUnit.SECONDS.toMillis(20);
	Runnable loopTask = null;
	private float weight = 0;
	boolean running = true;

	ExecutorService executor;

	/**
	 * PriorityQueue is not thread-safe, so queue access belongs on the executor thread.
	 */
	PriorityQueue<PendingRequest> queue;

	public Dispatcher() {
		super();

		loopTask = null;
		
		executor = Executors.newSingleThreadExecutor();
		
		// The earliest nextRunTime sits at the head. Explicit comparisons avoid the overflow that
		// subtracting two longs could cause. Requests with equal times have no defined order.
		queue = new PriorityQueue<PendingRequest>(20, new Comparator<PendingRequest>() {

			@Override
			public int compare(PendingRequest lhs, PendingRequest rhs) {
				if (lhs.getNextRunTime() > rhs.getNextRunTime())
					return 1;
				else if (lhs.getNextRunTime() < rhs.getNextRunTime())
					return -1;
				else
					return 0;

			}
		});

		try {
			executor.submit(new Runnable() {
				@Override
				public void run() {
					try {
						Future<RequestStatus> request = null;
						try {
							// With nothing queued, or nothing due yet, the thread sleeps for up
							// to 200 ms instead of dispatching.
							long wait = queue.isEmpty() ? 200 : queue.peek().getNextRunTime() - System.currentTimeMillis();
							if (wait > 0)
								Thread.sleep(Math.min(wait, 200));
							else {
								request = dispatch(queue);
								// get blocks this thread. On a timeout, handleError receives the
								// TimeoutException.
								RequestStatus result = request.get(timeoutMillis, TimeUnit.MILLISECONDS);
								handleResult(result);
							}
						} catch (ExecutionException e) {
							// Only get throws this, so request is non-null here.
							request.cancel(true);
							handleError(e);
							log("L12" + e.getMessage());
						} catch (TimeoutException e) {
							request.cancel(true);
							handleError(e);
						} catch (RejectedExecutionException e) {
							request.cancel(true);
						} catch (InterruptedException e) {
							request.cancel(true);
						}
					} finally {
						if (running)
							executor.submit(this);
						else
							loopTask = this;
					}
				}
			});
		} catch (RejectedExecutionException e) {
		}

	}
	
	private void log(String logMessage){
		DebugLog.getInstance().log(this, logMessage);
	}

	public float getWeight() {
		return weight;
	}

	/**
	 * 
	 * Sends the due requests of the queue
	 * 
	 * @param queue
	 *            The queue of pending requests
	 * @return The future status of the sent requests
	 */
	abstract Future<RequestStatus> dispatch(PriorityQueue<PendingRequest> queue);

	/**
	 * 
	 * Handles the status of the requests sent last
	 * 
	 * @param status
	 *            Status of the operation
	 */
	abstract void handleResult(RequestStatus status);

	/**
	 * 
	 * Executed when waiting for the sent requests fails with an
	 * ExecutionException or a TimeoutException
	 * 
	 * @param exception
	 *            The exception encountered after
	 *            {@link Dispatcher#dispatch(PriorityQueue)}
	 */
	abstract void handleError(Exception exception);

	/**
	 * Stops the executor with shutdownNow, which interrupts a dispatch in progress. A rejected
	 * submit is ignored.
	 */
	public void shutdown() {
		try {
			executor.submit(new Runnable() {
				@Override
				public void run() {
					running = false;
					queue.clear();
				}
			});
		} catch (RejectedExecutionException e) {
		}
		executor.shutdownNow();
	}

}
