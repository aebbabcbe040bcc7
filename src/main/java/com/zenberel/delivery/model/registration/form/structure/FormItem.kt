package com.zenberel.delivery.model.registration.form.structure

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Base class for a registration form element.
 */
abstract class FormItem {

    /**
     * Interface for a form element listener which can react to the form element's changes.
     */
    fun interface FormItemListener {
        /**
         * Called on the form element visibility change.
         *
         * @param formItem The changed form element.
         * @param isVisible The element is now visible if `true`, or hidden if `false`.
         */
        fun onVisibilityChanged(formItem: FormItem, isVisible: Boolean)
    }

    /**
     * An optional string label that can be used to identify the pieces of the form.
     * Its main use is to group multiple form fields for conditional visibility.
     */
    var label: String? = null

    /**
     * Duplicates are kept; removeListener drops only the first matching entry.
     */
    private val listeners = arrayListOf<FormItemListener>()

    /**
     * Every item starts visible.
     */
    private val visibility = VisibilityProperty(true, this)

    /**
     * An invisible form element should be hidden by the UI.
     */
    var isVisible: Boolean by visibility

    /**
     * Adds a form element listener.
     *
     * @param listener A listener to be added.
     */
    fun addListener(listener: FormItemListener) {
        listeners.add(listener)
    }

    /**
     * Removes a previously-added form element listener.
     *
     * @param listener The listener to be removed.
     */
    fun removeListener(listener: FormItemListener) {
        listeners.remove(listener)
    }

    /**
     * Implements delegation of visibility field, notifying listeners of the visibility changes.
     *
     * @param initialValue Initial visibility value.
     * @param owner The object that declares this field.
     */
    private class VisibilityProperty(
        initialValue: Boolean,
        private val owner: FormItem
    ) : ObservableProperty<Boolean>(initialValue) {

        /**
         * ObservableProperty calls this on every assignment, so listeners are notified even when
         * the value is unchanged.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            // Listeners run in the order they were added. A listener that adds or removes
            // listeners during this call makes the iteration throw
            // ConcurrentModificationException.
            owner.listeners.forEach {
                it.onVisibilityChanged(owner, newValue)
            }
        }
    }
}
