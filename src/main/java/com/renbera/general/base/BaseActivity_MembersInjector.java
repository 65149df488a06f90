/*
 * Stores each injected BaseActivity dependency by plain assignment, one static method a field,
 * with no check, so a null argument leaves that field null. BaseActivity reads viewModelFactory in
 * onCreate and fragmentAndroidInjector in androidInjector, so both must be set before either of
 * those runs. Each method takes the activity with wildcard type arguments, so one method serves
 * every BaseActivity subclass.
 */
package com.renbera.general.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renbera.general.appsetup.AppSetupManager;
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper;
import com.renbera.modules.audio.api.model.InternalMediaPlayer;
import com.renbera.modules.chat.ChatManager;
import com.renbera.modules.factsfamily.api.AuthStateManager;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected fields of BaseActivity, one static method a field.
 */
public final class BaseActivity_MembersInjector {
  /**
   * Private and never called here, so the class only holds static methods.
   */
  private BaseActivity_MembersInjector() {
  }

  public static void injectViewModelFactory(BaseActivity<?, ?> instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentAndroidInjector(BaseActivity<?, ?> instance,
      DispatchingAndroidInjector<Fragment> fragmentAndroidInjector) {
    instance.fragmentAndroidInjector = fragmentAndroidInjector;
  }

  public static void injectAppSetupManager(BaseActivity<?, ?> instance,
      AppSetupManager appSetupManager) {
    instance.appSetupManager = appSetupManager;
  }

  public static void injectMediaPlayer(BaseActivity<?, ?> instance, InternalMediaPlayer mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }

  public static void injectChatManager(BaseActivity<?, ?> instance, ChatManager chatManager) {
    instance.chatManager = chatManager;
  }

  public static void injectAuthStateManager(BaseActivity<?, ?> instance,
      AuthStateManager authStateManager) {
    instance.authStateManager = authStateManager;
  }

  public static void injectSharedPrefsHelper(BaseActivity<?, ?> instance,
      SharedPrefsHelper sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
