package net.galtenex.xingku.common;

import dagger.internal.Factory;

/**
 * Dagger factory for Navigator, which has an @Inject no-arg constructor.
 */
public enum Navigator_Factory implements Factory<Navigator> {
  INSTANCE;

  @Override
  public Navigator get() {
    // Makes a new Navigator on every call; reuse is up to the component.
    return new Navigator();
  }

  public static Factory<Navigator> create() {
    return INSTANCE;
  }
}
