/*
 * Models one photo the user must supply. It holds text resources, camera-preview hints and masks
 * with padding percentages, whether the gallery may be used, and an optional preferred camera. It
 * reports itself as a PHOTO requisite described by its title. It writes every field to a Parcel in
 * a fixed order, and the nested creator reads them back in that order to rebuild an equal
 * instance.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import com.zenberel.delivery.ui.camera.CameraType
import com.zenberel.delivery.ui.camera.PhotoTypeContract
import java.io.Serializable

data class PhotoRequisite(
    override val key: String,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes override val previewHint: Int = 0,
    @StringRes override val confirmationHint: Int,
    override val isGalleryAllowed: Boolean,
    @DrawableRes override val previewMaskBackground: Int = 0,
    @DrawableRes override val previewMaskForeground: Int = 0,
    @IntRange(from = 0, to = 100) override val maskPaddingSidePercent: Int = 0,
    @IntRange(from = 0, to = 100) override val maskPaddingTopPercent: Int = 0,
    override val preferredCamera: CameraType? = null,
    override val isCameraLockedToPreferred: Boolean = false
) : Requisite, PhotoTypeContract, Serializable, Parcelable {

    /**
     * Fixed per class, so callers can branch on type without checking the concrete class.
     */
    override val type: RequisiteType
        get() = RequisiteType.PHOTO

    @get:StringRes
    override val readableDescription: Int
        get() = title

    override fun describeContents() = 0

    /**
     * Field order here is a contract with createFromParcel below: adding, removing or reordering a
     * write without mirroring it there shifts every later value. Booleans go out as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(title)
        out.writeInt(description)
        out.writeInt(previewHint)
        out.writeInt(confirmationHint)
        out.writeInt(if (isGalleryAllowed) 1 else 0)
        out.writeInt(previewMaskBackground)
        out.writeInt(previewMaskForeground)
        out.writeInt(maskPaddingSidePercent)
        out.writeInt(maskPaddingTopPercent)
        // The nullable camera is written as a flag and then the enum name. Null writes just 0; a
        // camera writes 1 and its name, which the reader turns back with valueOf.
        if (preferredCamera != null) {
            out.writeInt(1)
            out.writeString(preferredCamera.name)
        } else {
            out.writeInt(0)
        }

        out.writeInt(if (isCameraLockedToPreferred) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PhotoRequisite> =
            PhotoParcelCreator()
    }

    class PhotoParcelCreator : Parcelable.Creator<PhotoRequisite> {
        override fun createFromParcel(parcel: Parcel) = PhotoRequisite(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() != 0) CameraType.valueOf(parcel.readString()!!) else null,
            parcel.readInt() != 0
        )

        override fun newArray(i: Int): Array<PhotoRequisite?> {
            return arrayOfNulls(i)
        }
    }
}
