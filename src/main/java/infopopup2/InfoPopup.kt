/*
 * Parcelable wrapper that writes its InfoPopupType as the enum name and rebuilds it with valueOf.
 */
package infopopup2

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.info_popup.local.InfoPopupType

data class InfoPopup(val type: InfoPopupType) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<InfoPopup> {
        override fun createFromParcel(parcel: Parcel): InfoPopup {
            // The string must be a current InfoPopupType name; null or an unknown name throws
            // here.
            val type = InfoPopupType.valueOf(parcel.readString()!!)
            return InfoPopup(type)
        }

        override fun newArray(size: Int): Array<InfoPopup?> {
            return arrayOfNulls(size)
        }
    }
}
