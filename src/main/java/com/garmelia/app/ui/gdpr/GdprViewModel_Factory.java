/*
 * Hands out GdprViewModel instances: the view model has no dependencies, so one stateless factory
 * is shared, while get still builds a new view model each call.
 */
package com.garmelia.app.ui.gdpr;

import dagger.internal.Factory;

public final class GdprViewModel_Factory implements Factory<GdprViewModel> {
  private static final GdprViewModel_Factory INSTANCE = new GdprViewModel_Factory();

  @Override
  public GdprViewModel get() {
    return provideInstance();
  }

  public static GdprViewModel provideInstance() {
    return new GdprViewModel();
  }

  public static GdprViewModel_Factory create() {
    return INSTANCE;
  }

  public static GdprViewModel newGdprViewModel() {
    return new GdprViewModel();
  }
}
