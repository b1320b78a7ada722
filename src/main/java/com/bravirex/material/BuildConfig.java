package com.bravirex.material;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
