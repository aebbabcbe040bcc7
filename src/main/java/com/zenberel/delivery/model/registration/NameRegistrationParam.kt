/*
 * Defines a registration parameter whose value is sent as text.
 */
package com.zenberel.delivery.model.registration

class NameRegistrationParam(name: String) : BaseRegistrationParam(name, ParamType.TEXT)
