/*
 * Holds two fixed integer constants, referenced by name rather than by literal value.
 */
package com.quateno.car;

public final class IdResources {
	public static final int entry_activity_appbar = 2131689473;
	public static final int menu_activation = 2131689474;
}
