/*
 * Builds a key string from the payment type's lowercased name, e.g. PHONE_PE gives
 * delayed_check_in_instruction_body_phone_pe.
 */
package ru.mibetec.model.order.local

fun CodPaymentType.getInstructionBodyKey(): String {
    val lowerName = name.lowercase()
    return "delayed_check_in_instruction_body_$lowerName"
}
