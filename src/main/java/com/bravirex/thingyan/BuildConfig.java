package com.bravirex.thingyan;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
