/*
 * Pairs a requisite with an error code and joins them into a lookup key, e.g. "email" and
 * "invalid" give "email_invalid".
 */
package com.zenberel.utils

data class RequisiteError(
  val requisite: String, val code: String
) {
  fun toKey(): String = "${requisite}_$code"
}
