/*
 * Mutable integer index that a poller reads to choose which values a request produces.
 */
package org.soltetec.fuelEconomy.sensor;

public class Channel {
	private int index;

	public Channel(int index) {
		this.index=index;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int newIndex) {
		this.index=newIndex;
	}
	

}
