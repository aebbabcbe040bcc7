/*
 * Holds the raw address error codes and maps each one, ignoring case, to an ApiParameterErrorCode,
 * or to UNKNOWN when nothing matches.
 */
package ru.mibetec.model.add_contract_point.local

import ru.mibetec.base.model.network.error.ApiParameterErrorCode

class InvalidAddressException(
  val rawCodes: List<String>
) : RuntimeException() {

  val codes: List<ApiParameterErrorCode> = rawCodes.map {
    ApiParameterErrorCode.values().find { code -> code.name.equals(it, ignoreCase = true) } ?: ApiParameterErrorCode.UNKNOWN
  }.toList()

}
