package testitems

import androidx.annotation.DrawableRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * A dev-menu row: the title is read on every bind, the icon (0 = none) sits at the end.
 */
class TestActionItem(
    val title: () -> String,
    @DrawableRes val icon: Int,
    val action: () -> Unit
) : AdapterItem() {
    override fun getViewType(): Int = R.id.simpleTestUtilViewItem
}
