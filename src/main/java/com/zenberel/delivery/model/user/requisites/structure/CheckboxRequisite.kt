/*
 * Describes a checkbox input with title and description string resources; Parcelize generates the
 * parcel code, and readableDescription reports the title rather than the description.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcelable

import androidx.annotation.StringRes

import kotlinx.parcelize.Parcelize

import java.io.Serializable as JavaSerializable

@Parcelize
data class CheckboxRequisite(
    override val key: String,
    @StringRes val title: Int,
    @StringRes val description: Int
) : Requisite, JavaSerializable, Parcelable {

    override val type: RequisiteType
        get() = RequisiteType.CHECKBOX

    override val readableDescription: Int
        @StringRes
        get() = title
}
