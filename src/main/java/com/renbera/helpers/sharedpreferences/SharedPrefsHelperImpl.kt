/*
 * Wraps SharedPreferences for typed reads and writes, and every write is saved with a synchronous
 * commit. It starts on a private file named after the package plus ".prefs". Calling with switches
 * the backing file for all later calls on the same instance. The device identifier is read from
 * the current file, and on first use it is fetched from Firebase Installations and stored there.
 */
package com.renbera.helpers.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.renbera.general.log.LogUtils
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations

class SharedPrefsHelperImpl(private val context: Context) : SharedPrefsHelper {

    companion object {
        private const val IDENTIFIER_PREFERENCE_NAME = "com.aware3.prefs.identifier"
        private const val TAG = "SharedPrefsHelperImpl"
    }

    private val prefsFileName = context.packageName + ".prefs"
    private val sharedPrefsMode: Int = Context.MODE_PRIVATE
    /**
     * This is a var because with replaces it, and every getter and setter uses whatever file was
     * set last.
     */
    private var preferences: SharedPreferences =  context.getSharedPreferences(
        prefsFileName, sharedPrefsMode)

    override fun getStringValue(sharedPreferenceKey: String?): String? =
        preferences.getString(sharedPreferenceKey, null)

    override fun putInt(key: String?, value: Int?) {

        val editor = preferences.edit()
        // A null value fails at the !! before anything is written.
        editor.putInt(key, value!!)
        editor.commit()
    }

    /**
     * A missing key reads as -1.
     */
    override fun getIntValue(sharedPreferenceKey: String?): Int =
        preferences.getInt(sharedPreferenceKey, -1)

    override fun getBooleanValue(sharedPreferenceKey: String?): Boolean =
        preferences.getBoolean(sharedPreferenceKey, false)

    /**
     * A missing key yields a new empty set rather than null.
     */
    override fun getStringSet(sharedPreferenceKey: String?): HashSet<String>? =
        preferences.getStringSet(sharedPreferenceKey, HashSet<String>()) as HashSet<String>

    override fun putBool(key: String?, value: Boolean?) {

        val editor = preferences.edit()
        editor.putBoolean(key, value!!)
        editor.commit()
    }

    override fun putStringSet(key: String?, value: HashSet<String>?) {
        val editor = preferences.edit()
        // The old value is removed and committed first, and the new set is written in a second
        // commit through the same editor.
        editor.remove(key).commit()
        editor.putStringSet(key, value)
        editor.commit()
    }

    override fun putString(key: String?, value: String?) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    override fun remove(key: String?) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.commit()
    }

    override fun getDeviceIdentifier(): String? {
        val identifier: String? = openIdentifier()
        // An empty identifier is reported as null and logged.
        return if (identifier != "") {
            identifier
        } else {
            LogUtils.log("SharedPrefsHelperImpl: device identifier is null")
            null
        }
    }

    private fun openIdentifier() : String? {
        var identifier: String? = preferences.getString(IDENTIFIER_PREFERENCE_NAME, "")
        // Both a missing key, which reads as "", and a stored empty string trigger generation.
        if (identifier.isNullOrEmpty()) {
            identifier = generateIdentifier()
        }
        Log.d(TAG, "Identifier: $identifier")
        return identifier
    }

    private fun generateIdentifier() : String {
        // Tasks.await blocks the calling thread until the installation id is available, and a
        // failed task surfaces as an exception.
        val identifier = Tasks.await(FirebaseInstallations.getInstance().id)

        val editor = preferences.edit()
        editor.putString(IDENTIFIER_PREFERENCE_NAME, identifier)
        editor.commit()

        return identifier
    }

    /**
     * Switches the file for this instance, so with("x", mode).getStringValue("k") reads k from
     * file x.
     */
    override fun with(sharedPrefsKey: String?, mode: Int): SharedPrefsHelper {
        preferences = context.getSharedPreferences(sharedPrefsKey, mode)
        return this
    }

    override fun getSharedPrefs(): SharedPreferences {
        return preferences
    }
}
