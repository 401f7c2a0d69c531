/*
 * Property for float values: the final boxed setValue unboxes into setFloatValue, so passing a
 * null value throws NullPointerException.
 */
package com.pelrolio;

public abstract class FloatProperty<T> extends Property<T, Float> {
	public FloatProperty(String name) {
		super(Float.class, name);
	}

	public abstract void setFloatValue(T object, float value);

	@Override
	public final void setValue(T object, Float value) {
		setFloatValue(object, value);
	}

}
