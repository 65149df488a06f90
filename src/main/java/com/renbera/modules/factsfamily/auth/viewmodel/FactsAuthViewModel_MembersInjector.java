/*
 * Sets FactsAuthViewModel's sharedPrefs, its one field filled by injection instead of the
 * constructor.
 */
package com.renbera.modules.factsfamily.auth.viewmodel;

import com.renbera.helpers.sharedpreferences.SharedPrefsHelper;

public final class FactsAuthViewModel_MembersInjector {
  private FactsAuthViewModel_MembersInjector() {
  }

  public static void injectSharedPrefs(FactsAuthViewModel instance, SharedPrefsHelper sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
