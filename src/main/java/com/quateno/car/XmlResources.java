/*
 * Holds three fixed integer constants with consecutive values, one per name.
 */
package com.quateno.car;

public final class XmlResources {
	public static final int gtm_analytics = 2131099648;
	public static final int manufacturer = 2131099649;
	public static final int model = 2131099650;
}
