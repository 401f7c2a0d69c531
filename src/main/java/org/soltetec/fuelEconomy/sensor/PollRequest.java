/*
 * Per-listener polling state; nextDue starts at 0, so the first tick serves it at once.
 */
package org.soltetec.fuelEconomy.sensor;

class PollRequest {
	DataListener listener;
	int interval;
	long nextDue;
	Channel channel;
	final DataPoller owner;

	PollRequest(DataPoller owner, DataListener listener, Channel channel, int interval) {
		this.owner=owner;
		this.listener = listener;
		this.interval = interval;
		this.nextDue = 0;
		this.channel = channel;

	}


}
