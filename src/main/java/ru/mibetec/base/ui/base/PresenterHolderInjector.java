/*
 * Sets the presenter field of a BaseMvpScreenFragment directly, replacing any earlier value.
 */
package ru.mibetec.base.ui.base;

public final class PresenterHolderInjector<V, P extends BasePresenter<V>> {

  public static <V, P extends BasePresenter<V>> void injectPresenter(BaseMvpScreenFragment<V, P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
