/*
 * Declares no members; final, so it cannot be subclassed.
 */
package com.quateno.resources;

public final class EmptyResources {}
