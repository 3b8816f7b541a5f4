package com.qualevik.templte;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
