package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * A field of the courier's requisites form; [key] names it in the API, [type] decides its editor.
 */
interface Requisite : Parcelable {
    val key: String
    val type: RequisiteType

    /** Text explaining the field, or 0 when it has none. */
    @get:StringRes
    val readableDescription: Int
}
