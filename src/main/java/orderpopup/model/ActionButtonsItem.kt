/*
 * Adapter item holding the action buttons' title, loading state, remaining milliseconds, primary
 * button clip percent and an optional reject comment.
 */
package orderpopup.model

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * View item for action buttons
 */
data class ActionButtonsItem(
    val title: CharSequence,
    val isLoading: Boolean,
    val millisRemaining: Long,
    val primaryButtonClipPercent: Float,
    val rejectActivityComment: CharSequence?
) : AdapterItem() {
    @IdRes
    override fun getViewType() = R.id.action_buttons_view_item
}
