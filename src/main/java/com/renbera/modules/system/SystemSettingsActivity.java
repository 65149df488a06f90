/*
 * Shows the app's version on the system settings screen. onCreate formats the installed version
 * name into the app_version string and puts the result in the layout's appVersion view.
 */
package com.renbera.modules.system;

import android.os.Bundle;

import com.renbera.general.R;
import com.renbera.general.appsetup.LaunchActivityViewModel;
import com.renbera.general.base.BaseActivity;
import com.renbera.general.databinding.ActivitySystemSettingsBinding;
import com.renbera.helpers.VersionHelper;

/**
 * The system settings screen: the app's version.
 */
public class SystemSettingsActivity extends BaseActivity<LaunchActivityViewModel, ActivitySystemSettingsBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // VersionHelper is a Kotlin object, so Java reaches it through INSTANCE; it falls back to
        // the build's version name when the package reports none.
        binding.appVersion.setText(getString(R.string.app_version, VersionHelper.INSTANCE.getAppVersion()));
    }

    @Override
    protected Class<? extends LaunchActivityViewModel> getViewModelType() {
        return LaunchActivityViewModel.class;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_system_settings;
    }

    @Override
    protected void setViewModelType(Class<? extends LaunchActivityViewModel> viewModelType) {

    }
}
