/*
 * Marks whether a place is a timeslot's start or finish; key is the lowercase text form of each.
 */
package com.zenberel.delivery.model.timeslots.local

enum class PlaceType(val key: String) {
    START("start"),
    FINISH("finish"),
}
