/*
 * Base class for the blocks on the profile settings screen. Each block gets its container id and a
 * serialized ProfileSettingsBlock through the arguments bundle built by create, and reads them
 * back lazily. While the fragment is resumed, it listens for courier updates and passes the
 * courier to onCourierUpdated, once on resume and again after each successful update. Subclasses
 * report their entered values through getSummary.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.View
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseScreenFragment

abstract class ProfileSettingsBlockFragment<T: ProfileSettingsBlock> : BaseScreenFragment() {

    sealed class Summary {

        class Text protected constructor() : Summary() {
            val text: String? = null
        }

        /**
         * The vararg constructor maps each Requisite to its key, so Values(r to 5) holds r.key to
         * 5; isFilterable defaults to true.
         */
        class Values(val values: List<Pair<String, Any?>>, val isFilterable: Boolean = true) : Summary() {
            constructor(vararg pairs: Pair<Requisite, Any?>) : this(pairs.map { (it.first.key) to it.second })
        }

        /**
         * fromPairs and fromRequisites always produce filterable values; only fromMap lets the
         * caller choose.
         */
        companion object Factory {
            fun fromPairs(requisites: List<Pair<Requisite, Any?>>): Values = Values(requisites.map { (it.first.key) to it.second })

            fun fromRequisites(requisites: Map<Requisite, Any?>) = fromPairs(requisites.toList())

            fun fromMap(requisites: Map<String, Any?>, filterable: Boolean) = Values(requisites.map { (it.key) to it.value }, filterable)
        }
    }

    /**
     * Null by default, for blocks that report nothing.
     */
    open fun getSummary(): Summary? = null

    val containerId: Int by lazy { requireArguments().getInt(ARGUMENT_CONTAINER_ID) }
    /**
     * Read lazily from the arguments written by create, so it can only be read after those
     * arguments are set.
     */
    val block: T by lazy { requireArguments().getSerializable(ARGUMENT_BLOCK) as T }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.tag = block.tag
    }

    /**
     * Fetched from the AuthorizationManager singleton on every access, and throws if no courier is
     * set.
     */
    protected val courier: CourierWrapper
        get() = AuthorizationManager.getInstance().courier!!

    protected open fun onCourierUpdated(wrapper: CourierWrapper) {}

    /**
     * Registers the listener and then calls onCourierUpdated right away, so subclasses show the
     * current courier on every resume and not only after the next update.
     */
    override fun onResume() {
        super.onResume()
        courier.addStrongOnUpdateListener(updateListener)
        onCourierUpdated(courier)
    }

    /**
     * Pairs with onResume, so updates reach the fragment only between resume and pause.
     */
    override fun onPause() {
        courier.removeOnUpdateListener(updateListener)
        super.onPause()
    }

    protected fun showCannotEditMessage() {
        showFragmentAlertWithDefaults(message = getString(R.string.profile_cannot_change))
    }

    /**
     * Only successful updates are passed on; start and failure events are ignored.
     */
    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {}
        override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {}
        override fun onUpdateSucceeded(updatable: Updatable) {
            // the view may not exist yet or any more
            if (view != null) onCourierUpdated(updatable as CourierWrapper)
        }
    }

    companion object ArgsFactory {
        private const val ARGUMENT_CONTAINER_ID = "ARGUMENT_CONTAINER_ID"
        private const val ARGUMENT_BLOCK = "ARGUMENT_BLOCK"

        val argsFactory: ArgsFactory get() = this

        /**
         * Lets callers write ArgsFactory(containerId, block) as shorthand for create.
         */
        operator fun invoke(containerId: Int, block: ProfileSettingsBlock): Bundle = create(containerId, block)

        fun create(
            containerId: Int,
            block: ProfileSettingsBlock
        ): Bundle = Bundle().apply {
            putInt(ARGUMENT_CONTAINER_ID, containerId)
            putSerializable(ARGUMENT_BLOCK, block)
        }
    }
}
