/*
 * Image-only row marker that shows the skipped-address icon aligned to the top start, with the
 * same 4dp vertical padding the address rows use.
 */
package orderaddress

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.delivery.korea.R
import ru.mibetec.base.utils.viewDpToPxInt

class SkippedAddressView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        setImageResource(R.drawable.ic_order_list_skipped_address)
        scaleType = ImageView.ScaleType.FIT_START
        val smallPadding = viewDpToPxInt(4)
        setPadding(0, smallPadding, 0, smallPadding)
    }
}
