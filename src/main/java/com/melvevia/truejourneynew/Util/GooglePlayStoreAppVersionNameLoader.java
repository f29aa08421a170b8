package com.melvevia.truejourneynew.Util;

/**
 * Stand-in for the app-store version lookup, which belongs to the larger program (its splash
 * screen) and is not here: newVersion holds the version the store offers, "" while unknown, and
 * MainActivity offers an update when it differs from the installed versionName. No store is
 * contacted.
 */
public class GooglePlayStoreAppVersionNameLoader {

    public static String newVersion = "";
}
