package com.mf.org;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
