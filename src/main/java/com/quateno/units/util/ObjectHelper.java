package com.quateno.units.util;

import java.util.Arrays;

public final class ObjectHelper {
  /**
   * Throws a NullPointerException if the parameter is null, otherwise returns it.
   *
   * @param <T> the value type
   * @param object the object to check for null
   * @return the object itself
   * @throws NullPointerException if {@code object} is {@code null}
   */
  public static <T> T requireNonNull(T object) {
    if (object == null) {
      // Thrown with no message.
      throw new NullPointerException();
    }
    return object;
  }
  /**
   * Checks with null-safe comparison if two objects are both null or equal.
   *
   * @param a the first object
   * @param b the second object
   * @return true if both objects are null or equal
   */
  public static boolean equal(Object a, Object b) {
    // The reference check covers two nulls. Otherwise the first argument's equals decides.
    return a == b || (a != null && a.equals(b));
  }

  // hash creates the hash of many fields together
  public static int hash(Object... obj)
  {
    // Order-sensitive, and null elements count as 0, so hash(a, b) usually differs from hash(b,
    // a).
    return Arrays.hashCode(obj);
  }
}
