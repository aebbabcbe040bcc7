/*
 * Base for fragments that each edit one requisite of a waiting page. Callers pass
 * `createArguments` output as the fragment arguments, and subclasses lazily read the container id
 * and requisite back from them. `waitingPageProvider` is lateinit and must be assigned before any
 * subclass uses it.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.os.Bundle
import android.os.Parcelable

import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract

import ru.mibetec.base.ui.base.BaseScreenFragment

abstract class WaitingPageRequisiteFragment<T : Requisite> : BaseScreenFragment() {

    lateinit var waitingPageProvider: WaitingPageProviderContract
    val containerId: Int by lazy { requireArguments().getInt(ARGUMENT_CONTAINER_ID) }

    @Suppress("UNCHECKED_CAST")
    val requisite: T by lazy { requireArguments().getParcelable<Parcelable>(ARGUMENT_REQUISITE)!! as T }

    companion object {
        private const val ARGUMENT_CONTAINER_ID = "ARGUMENT_CONTAINER_ID"
        private const val ARGUMENT_REQUISITE = "ARGUMENT_REQUISITE"

        fun createArguments(containerId: Int, requisite: Requisite): Bundle {
            val bundle = Bundle()
            bundle.putInt(ARGUMENT_CONTAINER_ID, containerId)
            bundle.putParcelable(ARGUMENT_REQUISITE, requisite)
            return bundle
        }
    }
}
