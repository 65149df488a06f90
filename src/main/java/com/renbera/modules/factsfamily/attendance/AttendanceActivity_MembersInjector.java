/*
 * Fills the fields that AttendanceActivity inherits from BaseActivity, taking one object from each
 * of seven Providers. A caller builds the injector once, through create or the constructor, which
 * only keeps the providers. It then calls injectMembers on an activity instance, and every call
 * asks each provider for a value again. The field writes themselves are handed to
 * BaseActivity_MembersInjector's static methods, so this injector sets no field declared on
 * AttendanceActivity itself.
 */
package com.renbera.modules.factsfamily.attendance;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renbera.general.appsetup.AppSetupManager;
import com.renbera.general.base.BaseActivity_MembersInjector;
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper;
import com.renbera.modules.audio.api.model.InternalMediaPlayer;
import com.renbera.modules.chat.ChatManager;
import com.renbera.modules.factsfamily.api.AuthStateManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AttendanceActivity_MembersInjector implements MembersInjector<AttendanceActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider;

  private final Provider<AppSetupManager> appSetupManagerProvider;

  private final Provider<InternalMediaPlayer> mediaPlayerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AuthStateManager> authStateManagerProvider;

  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  /**
   * Only stores the providers and fetches nothing, so a dependency that is not ready yet can still
   * be passed here, as long as it is ready by injection time.
   */
  public AttendanceActivity_MembersInjector(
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

  /**
   * Same as calling the constructor, but the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<AttendanceActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider,
      Provider<AppSetupManager> appSetupManagerProvider,
      Provider<InternalMediaPlayer> mediaPlayerProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new AttendanceActivity_MembersInjector(viewModelFactoryProvider, fragmentAndroidInjectorProvider, appSetupManagerProvider, mediaPlayerProvider, chatManagerProvider, authStateManagerProvider, sharedPrefsHelperProvider);
  }

  /**
   * Values are fetched in this fixed order. If a provider throws part way through, the fields set
   * before it stay set and the ones after it stay unset.
   */
  @Override
  public void injectMembers(AttendanceActivity instance) {
    // Each get() runs at injection time, so whether two activities share an instance depends on
    // how that provider is scoped.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectFragmentAndroidInjector(instance, fragmentAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAppSetupManager(instance, appSetupManagerProvider.get());
    BaseActivity_MembersInjector.injectMediaPlayer(instance, mediaPlayerProvider.get());
    BaseActivity_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    BaseActivity_MembersInjector.injectAuthStateManager(instance, authStateManagerProvider.get());
    BaseActivity_MembersInjector.injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }
}
