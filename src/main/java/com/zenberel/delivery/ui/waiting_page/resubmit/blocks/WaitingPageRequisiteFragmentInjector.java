/*
 * Dagger members-injection helper whose static method writes the given interactor straight into a
 * fragment's waitingPageProvider field, which must therefore be visible from this package.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks;

import com.zenberel.delivery.model.user.requisites.structure.Requisite;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

public final class WaitingPageRequisiteFragmentInjector<T extends Requisite> {
  public static <T extends Requisite> void injectInteractor(WaitingPageRequisiteFragment<T> instance,
      WaitingPageProviderContract interactor) {
    instance.waitingPageProvider = interactor;
  }
}
