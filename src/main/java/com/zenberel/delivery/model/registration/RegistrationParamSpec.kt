/*
 * Describes a registration parameter by its request name and value type.
 */
package com.zenberel.delivery.model.registration

interface RegistrationParamSpec {
    val paramName: String
    val paramType: ParamType
}
