package iec.birdhunt.noncn;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
