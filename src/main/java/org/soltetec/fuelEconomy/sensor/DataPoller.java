/*
 * Polls sensor values on a timer and hands them to listeners. addListener stores one PollRequest
 * per listener and starts the handler loop if no tick is queued. Each tick calls the subclass's
 * readValues for every request that is due, wraps any non-null result in a Reading, and advances
 * that request's due time. The loop requeues itself while requests remain. The list is a
 * CopyOnWriteArrayList, so a tick can iterate while listeners are added or removed.
 */
package org.soltetec.fuelEconomy.sensor;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DataPoller {

	// Serves every request that is due, then reschedules itself for the earliest next due time
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				long time = SystemClock.uptimeMillis();

				// Caps the sleep at 60 ms. For example, at time 1010 a request due at 1000 with
				// interval 250 is served and becomes due at 1250, so the next tick is at min(1070,
				// 1250) = 1070.
				long nextAfter = time + 60;
				Iterator<PollRequest> it = requests.iterator();
				while (it.hasNext()) {
					PollRequest request = it.next();
					if (time >= request.nextDue) {
						values = readValues(request.channel);
						if (values != null) {
							request.listener.onData(new Reading(values));
						}
						request.nextDue += request.interval;
						// A request that fell more than one interval behind moves to the current
						// time instead of replaying each missed interval.
						if (request.nextDue < time) {
							request.nextDue = time;
						}
					}
					if (request.nextDue < nextAfter) {
						nextAfter = request.nextDue;
					}
				}

				if (requests.size() > 0) {
					this.sendMessageAtTime(obtainMessage(1), nextAfter);
				}

			}

		}

	};

	abstract float[] readValues(Channel channel);

	List<PollRequest> requests = new CopyOnWriteArrayList<PollRequest>();

	float[] values;

	protected DataPoller() {

	}

	public Channel createChannel(int channel) {
		return new Channel(channel);
	}

	public void removeListener(DataListener listener) {
		synchronized (requests) {
			// With no request, the list is replaced by an empty one; otherwise only this listener's
			// requests are removed.
			if (requests.isEmpty()) {
				requests = new CopyOnWriteArrayList<PollRequest>();
			} else {
				Iterator<PollRequest> it = requests.iterator();
				while (it.hasNext()) {
					PollRequest request = it.next();
					if (request.listener == listener) {
						requests.remove(request);
					}
				}
			}
		}
	}

	public void addListener(DataListener listener, Channel channel, int interval) {

		synchronized (requests) {
			Iterator<PollRequest> it = requests.iterator();
			boolean exists = false;
			while (it.hasNext()) {
				PollRequest request = it.next();
				if (request.listener == listener) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				requests.add(new PollRequest(this, listener, channel, interval));
				requests.notify();
			}
		}
		// Checking for a queued tick keeps a single message chain alive; otherwise each add would
		// start another loop.
		if (!handler.hasMessages(1)) {
			handler.sendMessage(handler.obtainMessage(1));
		}
	}
}
