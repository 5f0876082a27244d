package com.belrevex.hmzqfy;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
