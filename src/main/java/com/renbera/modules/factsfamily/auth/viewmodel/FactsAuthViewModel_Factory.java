/*
 * Builds FactsAuthViewModel instances in two steps. Six dependencies go into the constructor, then
 * a SharedPrefsHelper is written in through FactsAuthViewModel_MembersInjector. The providers are
 * held unresolved until get is called, and each get fetches from every provider again and returns
 * a new view model.
 */
package com.renbera.modules.factsfamily.auth.viewmodel;

import android.content.SharedPreferences;

import com.renbera.general.appsetup.AppSetupManager;
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper;
import com.renbera.modules.factsfamily.api.AuthConfiguration;
import com.renbera.modules.factsfamily.api.AuthStateManager;
import com.renbera.modules.factsfamily.gradebook.GradebookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

public final class FactsAuthViewModel_Factory implements Factory<FactsAuthViewModel> {
  private final Provider<AuthStateManager> authStateManagerProvider;

  private final Provider<AuthConfiguration> mConfigurationProvider;

  private final Provider<AuthorizationService> mAuthServiceProvider;

  /**
   * Plain Android SharedPreferences, passed to the constructor. It is separate from the
   * SharedPrefsHelper in sharedPrefsProvider, which is set only after construction.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GradebookRepository> gradebookRepositoryProvider;

  private final Provider<AppSetupManager> appSetupManagerProvider;

  private final Provider<SharedPrefsHelper> sharedPrefsProvider;

  public FactsAuthViewModel_Factory(Provider<AuthStateManager> authStateManagerProvider,
      Provider<AuthConfiguration> mConfigurationProvider,
      Provider<AuthorizationService> mAuthServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GradebookRepository> gradebookRepositoryProvider,
      Provider<AppSetupManager> appSetupManagerProvider,
      Provider<SharedPrefsHelper> sharedPrefsProvider) {
    this.authStateManagerProvider = authStateManagerProvider;
    this.mConfigurationProvider = mConfigurationProvider;
    this.mAuthServiceProvider = mAuthServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gradebookRepositoryProvider = gradebookRepositoryProvider;
    this.appSetupManagerProvider = appSetupManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * The order matters: injectSharedPrefs runs after the constructor returns, so the
   * FactsAuthViewModel constructor cannot use that field yet.
   */
  @Override
  public FactsAuthViewModel get() {
    FactsAuthViewModel instance = newFactsAuthViewModel(authStateManagerProvider.get(), mConfigurationProvider.get(), mAuthServiceProvider.get(), sharedPreferencesProvider.get(), gradebookRepositoryProvider.get(), appSetupManagerProvider.get());
    FactsAuthViewModel_MembersInjector.injectSharedPrefs(instance, sharedPrefsProvider.get());
    return instance;
  }

  /**
   * Wraps the seven providers without resolving any of them.
   */
  public static FactsAuthViewModel_Factory create(
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<AuthConfiguration> mConfigurationProvider,
      Provider<AuthorizationService> mAuthServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GradebookRepository> gradebookRepositoryProvider,
      Provider<AppSetupManager> appSetupManagerProvider,
      Provider<SharedPrefsHelper> sharedPrefsProvider) {
    return new FactsAuthViewModel_Factory(authStateManagerProvider, mConfigurationProvider, mAuthServiceProvider, sharedPreferencesProvider, gradebookRepositoryProvider, appSetupManagerProvider, sharedPrefsProvider);
  }

  /**
   * A bare constructor call that needs no providers, but the view model it returns has no
   * SharedPrefsHelper set unless the caller injects one.
   */
  public static FactsAuthViewModel newFactsAuthViewModel(AuthStateManager authStateManager,
      AuthConfiguration mConfiguration, AuthorizationService mAuthService,
      SharedPreferences sharedPreferences, GradebookRepository gradebookRepository,
      AppSetupManager appSetupManager) {
    return new FactsAuthViewModel(authStateManager, mConfiguration, mAuthService, sharedPreferences, gradebookRepository, appSetupManager);
  }
}
