/*
 * Boolean requisite answer that counts as valid only when the value is true; false and null both
 * fail.
 */
package app.waitingpage

import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite

data class WaitingPageBooleanRequisite(
    override val requisite: BooleanRequisite,
    override val value: Boolean?
) : WaitingPageRequisite<Boolean> {

    override val isValid: Boolean = value == true

}
