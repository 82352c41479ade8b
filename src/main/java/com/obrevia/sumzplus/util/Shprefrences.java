/*
 * Wraps one private SharedPreferences file named sumzplus with typed getters and setters. The game
 * reads and writes keys such as TOPSCORE, CROWN and ISENABLED through it, and every instance sees
 * the same stored values.
 */
package com.obrevia.sumzplus.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The game's settings and scores, all in one SharedPreferences file. */
public class Shprefrences {

    private final SharedPreferences prefs;

    public Shprefrences(Context context) {
        prefs = context.getSharedPreferences("sumzplus", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        // apply updates the values in memory at once and writes to disk later, so a get right
        // after a set sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
