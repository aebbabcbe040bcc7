/*
 * Abstract holder that stores a parameter name and type for RegistrationParamSpec implementations.
 */
package com.zenberel.delivery.model.registration

abstract class BaseRegistrationParam(
    override val paramName: String,
    override val paramType: ParamType
) : RegistrationParamSpec
