/*
 * Hosts the FACTS login flow as the callback for FactsAuthViewModel. onCreate reads a module title
 * and an optional destination intent from the launching intent's extras, registers itself with the
 * view model, and mirrors the view model's progress flag onto a progress view. Through the
 * callback methods the view model can start auth screens for a result, show an error dialog that
 * closes the activity when dismissed, or open the stored destination. Results from those screens
 * come back through onActivityResult: a cancelled result ends the activity, and any other result
 * goes to the view model with its request code.
 */
package com.renbera.modules.factsfamily.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.renbera.general.R;
import com.renbera.general.base.BaseActivity;
import com.renbera.general.databinding.ActivityFactsAuthBinding;
import com.renbera.general.fragments.ErrorDialog;
import com.renbera.general.log.Log;
import com.renbera.general.navigation.NavigationUtils;
import com.renbera.modules.factsfamily.auth.viewmodel.FactsAuthViewModel;

import javax.annotation.Nullable;

public class FactsActivity extends BaseActivity<FactsAuthViewModel, ActivityFactsAuthBinding> implements FactsActivityCallback {

    /**
     * Stays null when the launching intent has no factsDestinationIntent extra;
     * startDestinationActivity then only logs and finishes.
     */
    private Intent destinationIntent;
    private String moduleTitle = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An intent with no extras at all reads as an empty bundle.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : Bundle.EMPTY;

        moduleTitle = extras.getString("com.aware3.module.title", "FACTS Activity");

        if(extras.containsKey("factsDestinationIntent")) {
            destinationIntent = (Intent) extras.get("factsDestinationIntent");
        }

        // Registers this activity as the view model's callback before the progress observer is
        // attached.
        viewModel.onActivityCreate(this);

        // Show a progress indicator while processing is ongoing...
        Observer<Boolean> observer = b -> runOnUiThread(() -> {
            if (b) {
                binding.progress.setVisibility(View.VISIBLE);
            } else {
                binding.progress.setVisibility(View.GONE);
            }
        });

        // The observer is tied to this activity's lifecycle, so it stops getting updates once the
        // activity is destroyed.
        viewModel.getProgressVisible().observe(this, observer);
    }

    @Override
    public void startDestinationActivity() {
        // The destination opens only when one was supplied and NavigationUtils.nextFactsFeatures
        // is null. The activity finishes in every case.
        if(destinationIntent != null && null == NavigationUtils.nextFactsFeatures) {
            startActivity(destinationIntent);
        } else {
            Log.d( "FactsActivity", "Unable to determine destination after doing FACTS login...");
        }
        finish();
    }

    @Override
    public void startAuthActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishActivity() {
        finish();
    }


    @Override
    public void showLoginError() {
        // Turns the string resource into text before passing it on.
        showError(getString(R.string.facts_auth_login_error));
    }

    @Override
    public void showError(String error, String errorDescription) {
        // Showing the dialog through the fragment manager throws if the activity state has already
        // been saved. The catch then shows a short toast joining the error and its description,
        // and the activity still finishes.
        runOnUiThread(() -> {
            try {
                new ErrorDialog(errorDescription, error, "Dismiss", () -> {
                    finish();
                }).show(getSupportFragmentManager(), "error");
            } catch (final Throwable t) {
                Toast.makeText(FactsActivity.this, error + ": " + errorDescription, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void showError(Integer error, Integer errorDescription) {
        runOnUiThread(() -> {
            try {

                    // The resource ids are turned into text here; the toast fallback reads them
                    // again.
                    new ErrorDialog(getString(errorDescription), getString(error), "Dismiss", () -> {
                        finish();
                    }).show(getSupportFragmentManager(), "error");
            } catch (final Throwable t) {
                Toast.makeText(FactsActivity.this, getString(error) + ": " + getString(errorDescription), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * The message/rfc822 type limits the chooser to mail handlers. If no activity can handle the
     * intent, nothing happens and this activity stays open; otherwise it finishes as soon as the
     * chooser opens.
     */
    public void composeEmail(String[] addresses, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "Email Helpdesk"));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled auth screen ends the whole FACTS flow without reaching the view model. Every
        // other result code is forwarded with only the request code and the data.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else {
            viewModel.handleActivityResult(requestCode, data);
        }
    }

    @Override
    protected Class<? extends FactsAuthViewModel> getViewModelType() {
        return FactsAuthViewModel.class;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_facts_auth;
    }

    @Override
    protected void setViewModelType(Class<? extends FactsAuthViewModel> viewModelType) {

    }
}
