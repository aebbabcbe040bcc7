/*
 * Immutable value holding a place's numeric id, display name and optional color.
 */
package com.zenberel.delivery.model.timeslots.local

data class Place(
    val id: Long,
    val name: String,
    val color: String?
)
