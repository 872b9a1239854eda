/*
 * The instance is made when the class loads.
 */
package com.vungle.publisher;

/** Stand-in for the Vungle SDK's VunglePub: the one instance, nothing more. */
public class VunglePub {
  private static final VunglePub instance = new VunglePub();

  public static VunglePub getInstance() {
    return instance;
  }
}
