package com.vellatro.tsumekome;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
