/*
 * Shows one SIS web page in the layout's web view, taking its address from the EXTRA_URL string
 * extra in onCreate. Android builds this activity through the app component's factory, so the
 * members BaseActivity expects are already filled before onCreate runs.
 */
package com.renbera.modules.factsfamily.responsiveweb;

import android.os.Bundle;

import com.renbera.general.R;
import com.renbera.general.base.BaseActivity;
import com.renbera.general.databinding.ActivityResponsiveWebBinding;
import com.renbera.modules.factsfamily.StudentViewModel;

/**
 * The SIS web pages: shows the feature's URL.
 */
public class ResponsiveWebActivity extends BaseActivity<StudentViewModel, ActivityResponsiveWebBinding> {

    public static final String EXTRA_URL = "com.aware3.module.url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without the extra the web view is left blank; there is no fallback page.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    protected Class<? extends StudentViewModel> getViewModelType() {
        return StudentViewModel.class;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_responsive_web;
    }

    @Override
    protected void setViewModelType(Class<? extends StudentViewModel> viewModelType) {

    }
}
