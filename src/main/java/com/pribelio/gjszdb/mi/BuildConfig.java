package com.pribelio.gjszdb.mi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
