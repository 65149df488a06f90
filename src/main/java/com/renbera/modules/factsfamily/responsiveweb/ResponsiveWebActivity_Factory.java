/*
 * Creates ResponsiveWebActivity objects and fills their base-activity members in one step. get
 * builds a bare activity through newResponsiveWebActivity, then hands it to seven static setters
 * on BaseActivity_MembersInjector, each fed by the matching held provider. create builds the
 * factory from the same seven providers, in the same order as the constructor, so the two entry
 * points are interchangeable.
 */
package com.renbera.modules.factsfamily.responsiveweb;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renbera.general.appsetup.AppSetupManager;
import com.renbera.general.base.BaseActivity_MembersInjector;
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper;
import com.renbera.modules.audio.api.model.InternalMediaPlayer;
import com.renbera.modules.chat.ChatManager;
import com.renbera.modules.factsfamily.api.AuthStateManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponsiveWebActivity_Factory implements Factory<ResponsiveWebActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider;

  private final Provider<AppSetupManager> appSetupManagerProvider;

  private final Provider<InternalMediaPlayer> mediaPlayerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AuthStateManager> authStateManagerProvider;

  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public ResponsiveWebActivity_Factory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider,
      Provider<AppSetupManager> appSetupManagerProvider,
      Provider<InternalMediaPlayer> mediaPlayerProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentAndroidInjectorProvider = fragmentAndroidInjectorProvider;
    this.appSetupManagerProvider = appSetupManagerProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.authStateManagerProvider = authStateManagerProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  @Override
  public ResponsiveWebActivity get() {
    // The constructor takes no arguments, so every dependency reaches the activity only through
    // the setter calls that follow; the object is incomplete until all seven have run.
    ResponsiveWebActivity instance = newResponsiveWebActivity();
    // The setters belong to the base class, which is why BaseActivity_MembersInjector is called
    // instead of a type in this package; each provider's get runs once, so every call to this
    // method makes seven lookups.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectFragmentAndroidInjector(instance, fragmentAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAppSetupManager(instance, appSetupManagerProvider.get());
    BaseActivity_MembersInjector.injectMediaPlayer(instance, mediaPlayerProvider.get());
    BaseActivity_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    BaseActivity_MembersInjector.injectAuthStateManager(instance, authStateManagerProvider.get());
    // This is the last setter; a dependency added to the base class would need its own provider
    // field, constructor parameter and setter call here to reach the activity.
    BaseActivity_MembersInjector.injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
    // Nothing beyond field population happens in this class before the activity is handed back.
    return instance;
  }

  /**
   * Parameters follow the constructor's order exactly; because the providers have distinct types,
   * a misplaced argument fails to compile rather than wiring the wrong dependency.
   */
  public static ResponsiveWebActivity_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider,
      Provider<AppSetupManager> appSetupManagerProvider,
      Provider<InternalMediaPlayer> mediaPlayerProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new ResponsiveWebActivity_Factory(viewModelFactoryProvider, fragmentAndroidInjectorProvider, appSetupManagerProvider, mediaPlayerProvider, chatManagerProvider, authStateManagerProvider, sharedPrefsHelperProvider);
  }

  /**
   * Static and argument-free, so get and outside callers alike can obtain an activity with none of
   * its members set.
   */
  public static ResponsiveWebActivity newResponsiveWebActivity() {
    return new ResponsiveWebActivity();
  }
}
