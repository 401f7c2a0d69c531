/*
 * Prepends E91 to every subclass key, so L11 becomes E91L11.
 */
package com.quateno.obdservice.connection;

public abstract class PrefixedCode<T> extends CodeBase<T> {
	public PrefixedCode(String key, T value) {
		super("E91" + key, value);
	}
}
