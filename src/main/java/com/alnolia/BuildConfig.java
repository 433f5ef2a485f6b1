package com.alnolia;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
