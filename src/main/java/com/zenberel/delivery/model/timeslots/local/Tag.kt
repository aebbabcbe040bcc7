/*
 * Immutable tag value with code, name, color and an optional description.
 */
package com.zenberel.delivery.model.timeslots.local

data class Tag(
    val code: String,
    val name: String,
    val color: String,
    val description: String?
)
