package contracts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** Server id of a courier's contract (time slot booking). */
@Parcelize
data class ContractId(val value: Long) : Parcelable, Serializable {

    companion object {
        @JvmStatic
        fun of(value: Long): ContractId = ContractId(value)
    }
}
