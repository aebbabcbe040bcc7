/*
 * Text requisite answer valid only when the value is non-null and contains a non-whitespace
 * character.
 */
package app.waitingpage

import com.zenberel.delivery.model.user.requisites.structure.TextRequisite

class WaitingPageTextRequisite(override val requisite: TextRequisite, override val value: String?) :
    WaitingPageRequisite<String> {

    override val isValid =
        !value.isNullOrBlank()

}
