/*
 * Row showing an index inside an outlined circle, a name and an optional distance. Everything is
 * set once in init from the constructor arguments, so showing other values means building a new
 * view. The ring and index color defaults to the secondary text color.
 */
package orderaddress

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.delivery.korea.R
import ru.mibetec.base.utils.TextViewUtils
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.viewDpToPxInt

class OrderRegularAddressView(
    context: Context,
    bgColorInt: Int = getColorCompat(context, R.color.text_secondary),
    index: String,
    name: String,
    distance: CharSequence? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaches the layout to this view, which must happen before the findViewById calls below
        // or they would find nothing.
        LayoutInflater.from(context).inflate(R.layout.order_list_regular_address_view, this, true)
        val smallPadding = viewDpToPxInt(4)
        setPadding(0, smallPadding, 0, smallPadding)

        // An oval with a 1dp ring in bgColorInt over the front background color; the index text
        // below uses the same color so the ring and number match.
        findViewById<TextView>(R.id.indexView).background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(viewDpToPxInt(1), bgColorInt)
            setColor(getColorCompat(context, R.color.background_front))
        }

        findViewById<TextView>(R.id.indexView).setTextColor(bgColorInt)
        findViewById<TextView>(R.id.indexView).text = index
        findViewById<TextView>(R.id.nameView).text = name
        TextViewUtils.setOptionalText(findViewById<TextView>(R.id.distanceView), distance)
    }
}
