/*
 * Permission name strings kept as constants in a nested class, so code can refer to them without
 * repeating the literals.
 */
package com.lorbezo.lewen.lewen;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.lorbezo.lewen.lewen.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.lorbezo.lewen.lewen.permission.JPUSH_MESSAGE";
    public static final String MESSAGE="com.lorbezo.lewen.lewen.push.permission.MESSAGE";
  }
}
