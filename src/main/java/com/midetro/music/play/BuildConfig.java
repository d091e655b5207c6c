package com.midetro.music.play;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.midetro.music.play";
    public static final String BUILD_TYPE = "release";
}
