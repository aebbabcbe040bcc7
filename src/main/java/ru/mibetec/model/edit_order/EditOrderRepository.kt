/*
 * Defines the contract for editing an order: a draft is created locally, then validated or
 * submitted through Single results, and an introduction flag can be read or set.
 */
package ru.mibetec.model.edit_order

import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.edit_order.local.EditOrderDraft
import ru.mibetec.model.edit_order.local.EditOrderValidation
import ru.mibetec.model.order.local.Order

interface EditOrderRepository {

    fun markIntroductionDisplayed(): Completable

    fun createDraft(order: Order): EditOrderDraft

    fun observeIntroductionDisplayed(): Single<Boolean>

    fun validateEditDraft(draft: EditOrderDraft): Single<EditOrderValidation>

    fun submitEdit(draft: EditOrderDraft): Single<EditOrderValidation>
}
