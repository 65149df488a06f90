/*
 * Fills the seven BaseActivity fields of a FactsActivity, including the AuthStateManager the login
 * flow builds on, with one value from each Provider. The injector keeps the providers unresolved
 * until injectMembers is called. Each call then fetches a fresh value from every provider and
 * passes it to the matching static setter on BaseActivity_MembersInjector. No field declared on
 * FactsActivity itself is written here.
 */
package com.renbera.modules.factsfamily.auth;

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

public final class FactsActivity_MembersInjector implements MembersInjector<FactsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider;

  private final Provider<AppSetupManager> appSetupManagerProvider;

  private final Provider<InternalMediaPlayer> mediaPlayerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<AuthStateManager> authStateManagerProvider;

  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  /**
   * Only keeps the seven providers; nothing is resolved until an activity is injected.
   */
  public FactsActivity_MembersInjector(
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
   * A static equivalent of the constructor that returns the MembersInjector interface type.
   */
  public static MembersInjector<FactsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentAndroidInjectorProvider,
      Provider<AppSetupManager> appSetupManagerProvider,
      Provider<InternalMediaPlayer> mediaPlayerProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new FactsActivity_MembersInjector(viewModelFactoryProvider, fragmentAndroidInjectorProvider, appSetupManagerProvider, mediaPlayerProvider, chatManagerProvider, authStateManagerProvider, sharedPrefsHelperProvider);
  }

  /**
   * Runs before the activity can use these fields. The setters go in a fixed order, and a provider
   * that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(FactsActivity instance) {
    // Whether this activity shares the factory or any later value with other activities is up to
    // the scope each provider is bound with.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectFragmentAndroidInjector(instance, fragmentAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectAppSetupManager(instance, appSetupManagerProvider.get());
    BaseActivity_MembersInjector.injectMediaPlayer(instance, mediaPlayerProvider.get());
    BaseActivity_MembersInjector.injectChatManager(instance, chatManagerProvider.get());
    BaseActivity_MembersInjector.injectAuthStateManager(instance, authStateManagerProvider.get());
    BaseActivity_MembersInjector.injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }
}
