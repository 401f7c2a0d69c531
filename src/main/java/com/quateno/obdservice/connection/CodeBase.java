/*
 * Abstract keyed value whose constructor hands key and value unchanged to KeyedValue.
 */
package com.quateno.obdservice.connection;

import com.quateno.obdservice.eventbus.KeyedValue;

public abstract class CodeBase<T> extends KeyedValue<T> {
	public CodeBase(String key, T value) {
		super(key, value);
	}
}
