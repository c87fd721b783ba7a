package com.raltalix.dcubelivewallpaperromanticlovecube;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
