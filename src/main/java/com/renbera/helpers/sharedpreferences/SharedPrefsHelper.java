/*
 * Declares a key-value store: typed getters and putters by key, removal, a device identifier, the
 * underlying SharedPreferences, and with(), which takes a preferences name and mode and returns a
 * SharedPrefsHelper.
 */
package com.renbera.helpers.sharedpreferences;

import android.content.SharedPreferences;

import java.util.HashSet;

public interface SharedPrefsHelper {
    String getStringValue(String sharedPreferenceKey);

    void putInt(String key, Integer value);

    int getIntValue(String sharedPreferenceKey);

    boolean getBooleanValue(String sharedPreferenceKey);

    HashSet<String> getStringSet(String sharedPreferenceKey);

    void putBool(String key, Boolean value);

    void putStringSet(String key, HashSet<String> value);

    void putString(String key, String value);

    void remove(String key);

    String getDeviceIdentifier();

    SharedPrefsHelper with(String sharedPrefsKey, int mode);

    SharedPreferences getSharedPrefs();
}
