/*
 * Builds NewGradebookViewModel instances from four held providers, one per constructor argument.
 * get asks each provider for its value at call time and passes the four values positionally to the
 * constructor. create wraps a set of providers into a new factory, while newNewGradebookViewModel
 * skips providers entirely for callers that already hold all four dependencies.
 */
package com.renbera.modules.factsfamily.gradebook.viewmodel;

import com.renbera.general.appsetup.AppSetupManager;
import com.renbera.modules.chat.ChatManager;
import com.renbera.modules.factsfamily.api.FactsApiService;
import com.renbera.modules.factsfamily.api.NewGradebookApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewGradebookViewModel_Factory implements Factory<NewGradebookViewModel> {
  /**
   * Providers are kept instead of values so that each get call looks the dependencies up again;
   * whether that yields a new or a shared object depends on how each provider is bound.
   */
  private final Provider<NewGradebookApiService> gradebookApiServiceProvider;

  private final Provider<FactsApiService> apiServiceProvider;

  private final Provider<AppSetupManager> appSetupManagerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  public NewGradebookViewModel_Factory(
      Provider<NewGradebookApiService> gradebookApiServiceProvider,
      Provider<FactsApiService> apiServiceProvider,
      Provider<AppSetupManager> appSetupManagerProvider,
      Provider<ChatManager> chatManagerProvider) {
    this.gradebookApiServiceProvider = gradebookApiServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.appSetupManagerProvider = appSetupManagerProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  @Override
  public NewGradebookViewModel get() {
    // Provider order here must follow the constructor's parameter order; since every provider is
    // queried on each call, two calls to get produce two separate view models.
    return new NewGradebookViewModel(
        gradebookApiServiceProvider.get(),
        apiServiceProvider.get(),
        appSetupManagerProvider.get(),
        chatManagerProvider.get());
  }

  public static NewGradebookViewModel_Factory create(
      Provider<NewGradebookApiService> gradebookApiServiceProvider,
      Provider<FactsApiService> apiServiceProvider,
      Provider<AppSetupManager> appSetupManagerProvider,
      Provider<ChatManager> chatManagerProvider) {
    return new NewGradebookViewModel_Factory(gradebookApiServiceProvider, apiServiceProvider, appSetupManagerProvider, chatManagerProvider);
  }

  /**
   * Takes ready values rather than providers, so no lookup happens here and the arguments reach
   * the constructor unchanged.
   */
  public static NewGradebookViewModel newNewGradebookViewModel(
      NewGradebookApiService gradebookApiService,
      FactsApiService apiService,
      AppSetupManager appSetupManager,
      ChatManager chatManager) {
    return new NewGradebookViewModel(gradebookApiService, apiService, appSetupManager, chatManager);
  }
}
