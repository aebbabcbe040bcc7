package com.zenberel.delivery.model.registration.form.items.decor

import com.zenberel.delivery.model.registration.form.structure.FormContainer

/**
 * A vertical gap between form blocks, sizeDip high.
 */
class SpaceDecor(
    val sizeDip: Int
) : FormContainer()
