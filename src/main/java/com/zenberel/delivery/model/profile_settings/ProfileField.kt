/*
 * Pairs a profile key with an optional string value.
 */
package com.zenberel.delivery.model.profile_settings

import app.network.helpers.booleanToFlag

data class ProfileField(val key: String, val value: String?) {
    /**
     * A null Boolean counts as false before booleanToFlag converts it.
     */
    constructor(key: String, value: Boolean?) : this(key, (value ?: false).booleanToFlag())

    /**
     * Null values yield no pair, so the field can be dropped.
     */
    fun toPair(): Pair<String, String>? =
            value?.let { key to it }
}
