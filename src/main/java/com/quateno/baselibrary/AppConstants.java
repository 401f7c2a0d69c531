/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.quateno.baselibrary;

public final class AppConstants {
}
