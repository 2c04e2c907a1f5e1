package com.dalvonix.period;

/**
 * Permission names declared by the app; C2D_MESSAGE is the GCM receive permission.
 */
public final class Manifest {
  public static final class permission {
    /**
     * The permission name for receiving GCM messages
     */
    public static final java.lang.String C2D_MESSAGE="com.dalvonix.period.permission.C2D_MESSAGE";
  }
}
