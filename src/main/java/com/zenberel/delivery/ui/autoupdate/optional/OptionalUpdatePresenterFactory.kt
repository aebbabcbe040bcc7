/*
 * DI module that builds OptionalUpdatePresenter for the optional-update dialog. It passes only the
 * AutoupdateController on.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import com.zenberel.delivery.model.autoupdate.AutoupdateController
import di.FragmentParamsModule

class OptionalUpdatePresenterFactory : FragmentParamsModule<OptionalUpdateDialogFragment>() {

    fun createPresenter(
        autoupdateProvider: AutoupdateController,
    ): OptionalUpdatePresenter {
        return OptionalUpdatePresenter(
            autoupdateProvider,
        )
    }
}
