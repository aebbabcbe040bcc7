/*
 * Sets the presenter field of a BasePresenterFragment directly, replacing any earlier value.
 */
package ru.mibetec.base.ui.base;

public final class PresenterSlotInjector<V, P extends BasePresenter<V>> {

  public static <V, P extends BasePresenter<V>> void injectPresenter(BasePresenterFragment<V, P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
