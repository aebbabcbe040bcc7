/*
 * Declares an abstract form item type that adds no members of its own.
 */
package com.zenberel.delivery.model.registration.form.structure

abstract class FormContainer : FormItem()
