/*
 * Sets up an activity in onCreate in a fixed order: injection, then the platform's own setup, then
 * the view model from the injected factory, then the layout and a binding found by reflection.
 * BaseFragment also uses bind, so in both cases B is read from the second type argument of the
 * direct superclass. androidInjector hands the injected fragment injector to fragments that inject
 * themselves through this activity. showError shows an ErrorDialog, and dismissing it finishes the
 * activity.
 */
package com.renbera.general.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renbera.general.R;
import com.renbera.general.appsetup.AppSetupManager;
import com.renbera.general.fragments.ErrorDialog;
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper;
import com.renbera.modules.audio.api.model.InternalMediaPlayer;
import com.renbera.modules.chat.ChatManager;
import com.renbera.modules.factsfamily.api.AuthStateManager;

import java.lang.reflect.ParameterizedType;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * An activity injected by the app's Android injector, with its view model from the injected
 * factory and its layout bound to B.
 */
public abstract class BaseActivity<VM extends ViewModel, B> extends FragmentActivity implements HasAndroidInjector {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentAndroidInjector;

    @Inject
    public AppSetupManager appSetupManager;

    @Inject
    public InternalMediaPlayer mediaPlayer;

    @Inject
    public ChatManager chatManager;

    @Inject
    public AuthStateManager authStateManager;

    @Inject
    public SharedPrefsHelper sharedPrefsHelper;

    protected VM viewModel;

    protected B binding;

    protected abstract Class<? extends VM> getViewModelType();

    protected abstract int getLayoutRes();

    protected abstract void setViewModelType(Class<? extends VM> viewModelType);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate because fragments restored there inject themselves
        // through androidInjector, which needs fragmentAndroidInjector to be set already.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // The provider keeps the view model across configuration changes, so a recreated activity
        // gets back the same instance of that type.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(getViewModelType());
        setContentView(getLayoutRes());
        // The content frame's first child is the root that setContentView has just inflated.
        binding = bind(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<Object> androidInjector() {
        return (AndroidInjector<Object>) (AndroidInjector<?>) fragmentAndroidInjector;
    }

    public void showError(String error) {
        new ErrorDialog(error, getString(R.string.error_title), "Dismiss", this::finish)
                .show(getSupportFragmentManager(), "error");
    }

    /**
     * Binds a view with the static bind(View) of the binding class that owner's class gives as
     * its base class's second type argument.
     */
    @SuppressWarnings("unchecked")
    static <B> B bind(Object owner, View view) {
        try {
            // Index 1 is B. If the direct superclass is not parameterized, the cast throws a
            // ClassCastException, which this block does not catch.
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) owner.getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            return (B) bindingClass.getMethod("bind", View.class).invoke(null, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + owner.getClass().getName(), e);
        }
    }
}
