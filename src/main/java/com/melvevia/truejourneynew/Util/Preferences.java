/*
 * Wraps the app preferences file that UtilMethods also caches replies in. get gives "" for a
 * missing key, and set updates memory at once and writes to disk later.
 */
package com.melvevia.truejourneynew.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app preferences (prefNamePref).
 */
public class Preferences {

    private SharedPreferences pref;

    public Preferences(Context context) {
        pref = context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return pref.getString(key, "");
    }

    public void set(String key, String value) {
        pref.edit().putString(key, value).apply();
    }
}
