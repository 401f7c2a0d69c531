/*
 * Named accessor for a value of type V on objects of type T. Subclasses must supply getValue, and
 * setValue throws UnsupportedOperationException unless overridden, so properties are read-only by
 * default.
 */
package com.pelrolio;

public abstract class Property<T, V> {
	private final Class<V> valueType;
	private final String name;

	public Property(Class<V> valueType, String name) {
		super();
		this.name = name;
		this.valueType = valueType;
	}

	public abstract V getValue(T object);

	public String getName() {
		return name;
	}

	public void setValue(T object, V value) {
		throw new UnsupportedOperationException("Property " + getName() + " is read-only");

	}
}
