package com.velnelin.thingyan;

public final class BuildConfig {
  public final static boolean DEBUG = false;  
}
