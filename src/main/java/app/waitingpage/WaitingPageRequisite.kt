package app.waitingpage

import com.zenberel.delivery.model.user.requisites.structure.Requisite

/** A rejected requisite on the waiting page with the value the courier entered for it, if any. */
interface WaitingPageRequisite<T> {
    val requisite: Requisite
    val value: T?
    val isValid: Boolean
}
