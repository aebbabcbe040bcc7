package com.zenberel.delivery.model.registration.local

import org.joda.time.DateTime
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.utils.StringValue
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * The outcome of asking for a confirmation code: nothing to show, a message, or the step that opens
 * code entry for the phone as entered.
 */
sealed class RequestVerificationCodeResult {
    object Success : RequestVerificationCodeResult()

    class Message(val factory: MessageFactory) : RequestVerificationCodeResult() {
        constructor(text: StringValue) : this(MessageFactory { strings ->
            when (text) {
                is StringValue.Raw -> text.value
                is StringValue.Res -> strings.getString(text.id)
            }
        })
    }

    data class DialogAction(val phone: String, val requestedAt: DateTime, val spec: VerificationSpec) : RequestVerificationCodeResult()

    fun interface MessageFactory {
        fun create(strings: StringResources): String
    }
}
