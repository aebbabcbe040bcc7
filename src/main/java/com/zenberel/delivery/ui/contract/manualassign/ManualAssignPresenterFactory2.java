/*
 * Builds a ManualAssignPresenter by passing a ManualAssignService and string resources to the
 * module's createPresenter, and rejects a null result with a NullPointerException.
 */
package com.zenberel.delivery.ui.contract.manualassign;

import com.zenberel.delivery.model.contract.manualassign.ManualAssignService;

import ru.mibetec.base.resource.strings.StringResources;

public final class ManualAssignPresenterFactory2 {
    public static ManualAssignPresenter provideManualAssignPresenter(
            ManualAssignPresenterFactory module,
            ManualAssignService manualAssign,
            StringResources strings) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPresenter(manualAssign, strings));
    }
}
