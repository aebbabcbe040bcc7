/*
 * Exception whose errorMessage is also passed on as its standard message.
 */
package com.zenberel.delivery.ui.profile.settings.edit.blocks

class ProfileSettingsValidationException(val errorMessage: String) : Exception(errorMessage)
