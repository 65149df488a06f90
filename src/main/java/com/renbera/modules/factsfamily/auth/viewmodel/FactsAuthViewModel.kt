/*
 * Runs the SIS sign-in for an activity reached through FactsActivityCallback. onActivityCreate
 * resets the stored state to the configured endpoints and launches the authorization intent;
 * handleActivityResult then takes the returned code, exchanges it for tokens, and tells the
 * activity to go on or show an error. Each step's outcome is saved through AuthStateManager, and
 * progressVisible is true while the exchange runs.
 */
package com.renbera.modules.factsfamily.auth.viewmodel

import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renbera.general.appsetup.AppSetupManager
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper
import com.renbera.modules.factsfamily.api.AuthConfiguration
import com.renbera.modules.factsfamily.api.AuthStateManager
import com.renbera.modules.factsfamily.auth.FactsActivityCallback
import com.renbera.modules.factsfamily.gradebook.GradebookRepository
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

/**
 * Runs the SIS sign-in (OAuth authorization code with AppAuth) for its activity.
 */
class FactsAuthViewModel @Inject constructor(
    private val authStateManager: AuthStateManager,
    private val mConfiguration: AuthConfiguration,
    private val mAuthService: AuthorizationService,
    private val sharedPreferences: SharedPreferences,
    private val gradebookRepository: GradebookRepository,
    private val appSetupManager: AppSetupManager
) : ViewModel() {

    /**
     * Filled by field injection after construction, so it cannot be read in the constructor.
     */
    @Inject
    lateinit var sharedPrefs: SharedPrefsHelper

    private var callback: FactsActivityCallback? = null

    private val _progressVisible = MutableLiveData(false)
    val progressVisible: LiveData<Boolean>
        get() = _progressVisible

    fun onActivityCreate(callback: FactsActivityCallback) {
        this.callback = callback
        val serviceConfiguration = AuthorizationServiceConfiguration(mConfiguration.authEndpointUri, mConfiguration.tokenEndpointUri)
        // Replacing the state drops any earlier tokens, so each sign-in starts with only the
        // endpoints.
        authStateManager.replace(AuthState(serviceConfiguration))
        val request = AuthorizationRequest.Builder(serviceConfiguration, mConfiguration.clientId,
            ResponseTypeValues.CODE, mConfiguration.redirectUri)
            .setScope(mConfiguration.scope)
            .build()
        // Only results carrying RC_AUTH are accepted by handleActivityResult.
        callback.startAuthActivity(mAuthService.getAuthorizationRequestIntent(request), RC_AUTH)
    }

    fun handleActivityResult(requestCode: Int, data: Intent?) {
        // Other request codes and a missing intent are ignored, leaving the state untouched.
        if (requestCode != RC_AUTH || data == null) return
        val response = AuthorizationResponse.fromIntent(data)
        val ex = AuthorizationException.fromIntent(data)
        // The outcome is recorded before branching, so a failure is saved too.
        authStateManager.updateAfterAuthorization(response, ex)
        if (response == null) {
            // Without a response, the exception's error and description are shown, each empty when
            // absent.
            callback?.showError(ex?.error ?: "", ex?.errorDescription ?: "")
            return
        }

        _progressVisible.postValue(true)
        // callback is cleared in onCleared, so a token reply that arrives after that reaches no
        // activity.
        mAuthService.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, tokenEx ->
            authStateManager.updateAfterTokenResponse(tokenResponse, tokenEx)
            _progressVisible.postValue(false)
            if (tokenResponse != null) {
                callback?.startDestinationActivity()
            } else {
                callback?.showLoginError()
            }
        }
    }

    override fun onCleared() {
        callback = null
    }

    companion object {
        const val RC_AUTH = 100
    }
}
