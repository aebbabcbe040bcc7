/*
 * Describes an options list input holding only a key and a title string resource, which also
 * serves as readableDescription; Parcelize generates its parcel code.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcelable

import androidx.annotation.StringRes

import kotlinx.parcelize.Parcelize

import java.io.Serializable as JavaSerializable

@Parcelize
data class OptionsListRequisite(
    override val key: String,
    @StringRes val title: Int
) : Requisite, JavaSerializable, Parcelable {

    override val type: RequisiteType
        get() = RequisiteType.OPTIONS_LIST

    override val readableDescription: Int
        @StringRes
        get() = title
}
