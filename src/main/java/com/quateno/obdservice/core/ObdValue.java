package com.quateno.obdservice.core;

public abstract class ObdValue extends DataPoint {
    /**
     * Equality is by description only, so different subclasses with the same description compare
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ObdValue)) return false;
        return getDescription().equals(((ObdValue) obj).getDescription());
    }

    @Override
    public int hashCode() {
        return getDescription().hashCode();
    }

    /**
     * Set the value for this data point.
     * @param value The measured value.
     */
    public void setValue(float value) {
        this.value = value;
    }
}
