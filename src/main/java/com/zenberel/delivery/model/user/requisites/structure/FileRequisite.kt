/*
 * Describes a file upload input with title, description and help strings, a list of accepted MIME
 * types, and a size limit that defaults to 1024 * 1024 * 10 = 10485760 bytes; Parcelize generates
 * its parcel code.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcelable

import androidx.annotation.StringRes

import kotlinx.parcelize.Parcelize

import java.io.Serializable as JavaSerializable

@Parcelize
data class FileRequisite(
    override val key: String,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val help: Int,
    val supportedMimeTypes: List<String>,
    val maxSizeBytes: Int = 1024 * 1024 * 10
) : Requisite, JavaSerializable, Parcelable {

    override val type: RequisiteType
        get() = RequisiteType.FILE

    override val readableDescription: Int
        @StringRes
        get() = title
}
