/*
 * Registration parameter with any given name, its type fixed to BOOLEAN.
 */
package com.zenberel.delivery.model.registration

class BooleanRegistrationParam(name: String) : BaseRegistrationParam(name, ParamType.BOOLEAN)
