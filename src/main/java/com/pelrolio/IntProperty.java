/*
 * Same pattern for int: the final setValue unboxes into setIntValue, so passing null throws
 * NullPointerException.
 */
package com.pelrolio;

public abstract class IntProperty<T> extends Property<T, Integer> {

	public IntProperty(String name) {
		super(Integer.class, name);
	}

	public abstract void setIntValue(T object, int value);
	@Override
	public final void setValue(T object, Integer value) {
		setIntValue(object, value);
	}

}
