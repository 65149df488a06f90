package com.renbera.modules.factsfamily.auth;

import android.content.Intent;

/**
 * What the SIS sign-in view model asks of its activity.
 */
public interface FactsActivityCallback {
    void startDestinationActivity();

    void startAuthActivity(Intent intent, int requestCode);

    void finishActivity();

    void showLoginError();

    void showError(String error, String errorDescription);

    void showError(Integer error, Integer errorDescription);
}
