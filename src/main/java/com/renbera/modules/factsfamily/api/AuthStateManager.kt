/*
 * Keeps AppAuth's AuthState in memory and as JSON under "auth_state" in the given preferences,
 * reading the stored copy only on first use. Every update goes through replace, which writes the
 * preferences and the cache together.
 */
package com.renbera.modules.factsfamily.api

import android.content.SharedPreferences
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException

/**
 * The SIS sign-in state (AppAuth's AuthState), kept in the SIS preferences.
 */
class AuthStateManager(private val prefs: SharedPreferences) {
    private var cached: AuthState? = null

    val current: AuthState
        get() = cached ?: read().also { cached = it }

    fun replace(state: AuthState): AuthState {
        prefs.edit().putString(KEY_STATE, state.jsonSerializeString()).apply()
        cached = state
        return state
    }

    fun updateAfterAuthorization(response: AuthorizationResponse?, ex: AuthorizationException?): AuthState =
        replace(current.apply { update(response, ex) })

    fun updateAfterTokenResponse(response: TokenResponse?, ex: AuthorizationException?): AuthState =
        replace(current.apply { update(response, ex) })

    private fun read(): AuthState {
        // A missing or unreadable stored state yields a fresh empty AuthState instead of an error;
        // current caches it without writing it back.
        val json = prefs.getString(KEY_STATE, null) ?: return AuthState()
        return try {
            AuthState.jsonDeserialize(json)
        } catch (e: JSONException) {
            AuthState()
        }
    }

    companion object {
        private const val KEY_STATE = "auth_state"
    }
}
