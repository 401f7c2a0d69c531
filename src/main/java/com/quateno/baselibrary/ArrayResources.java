/*
 * Hard-coded integer array resource IDs; BaseApplication.applyTheme passes Theme_Strings to
 * Resources.getStringArray and reads its first two entries.
 */
package com.quateno.baselibrary;

@SuppressWarnings({"SpellCheckingInspection", "ResourceType"})
public final class ArrayResources {
    public final static int Methods = 2131492865;
    public final static int Theme_Strings = 2131492866;
    public static final int Unit = 2131492867;
    public final static int FuelTypes = 2131492864;

}
