/*
 * Row showing an index in an outlined circle, a name on a tinted background, and an optional
 * address and distance. The primary constructor only inflates the layout and sets padding, so XML
 * can create an empty view. The secondary constructor fills in the content afterwards.
 */
package orderaddress

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.delivery.korea.R
import ru.mibetec.base.utils.TextViewUtils
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.viewDpToPxInt

class OrderSubwayAddressView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Delegating to the primary constructor runs its init block first, so the layout is already
     * inflated when these findViewById calls run.
     */
    constructor(
        context: Context,
        bgColorInt: Int,
        index: String,
        name: String,
        address: String? = null,
        distance: CharSequence? = null
    ) : this(context) {
        findViewById<TextView>(R.id.indexView).background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(viewDpToPxInt(1), bgColorInt)
            setColor(getColorCompat(context, R.color.background_front))
        }

        findViewById<TextView>(R.id.indexView).setTextColor(bgColorInt)
        // Tints the name view's background drawable from the layout with the same color as the
        // ring.
        findViewById<TextView>(R.id.nameView).background.setTint(bgColorInt)
        findViewById<TextView>(R.id.indexView).text = index
        findViewById<TextView>(R.id.nameView).text = name
        TextViewUtils.setOptionalString(findViewById<TextView>(R.id.addressView), address)
        TextViewUtils.setOptionalText(findViewById<TextView>(R.id.distanceView), distance)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.order_list_subway_address_view, this, true)
        val smallPadding = viewDpToPxInt(4)
        setPadding(0, smallPadding, 0, smallPadding)
    }
}
