/*
 * Keeps a yes/no bicycle answer that is written to and read back from the registration request
 * under HAS_BICYCLE, and tells registered listeners each time the answer is assigned.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import kotlin.properties.Delegates

class BicycleField : RegistrationField(true) {

    companion object BicycleFieldCompanion

    /**
     * Read-only set that is replaced on each += or -=, so adding a listener that is already
     * present (by equality) changes nothing.
     */
    private var listeners: Set<BicycleListener> = HashSet()

    /**
     * The observable callback runs on every assignment, even when the new value equals the old
     * one.
     */
    var hasBicycle: Boolean by Delegates.observable(false) { _, _, _ ->
        notifyListeners()
    }

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        requestBuilder.addParam(RegistrationParam.HAS_BICYCLE, hasBicycle)
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // A missing or non-Boolean value reads as false.
        hasBicycle = requestBuilder.getParam(RegistrationParam.HAS_BICYCLE) as? Boolean ?: false
        notifyListeners()
    }

    fun addListener(listener: BicycleListener) {
        listeners += listener
    }

    fun removeListener(listener: BicycleListener) {
        listeners -= listener
    }

    /**
     * Either answer is valid, so this never reports an error.
     */
    override fun validate(): ValidationError? {
        return null
    }

    private fun notifyListeners() {
        listeners.forEach { it.invoke() }
    }

    interface BicycleListener {
        operator fun invoke()
    }

}
