package kotlinx.android.synthetic.main.order_filters_selection_fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.ui.bottom_panel.BottomPanel

/**
 * Lookups for the order filters selection layout: lists, an amount field and its options, a bottom
 * panel, several text actions, progress views, a placeholder, a preview image and a wrapper. Each
 * getter searches the fragment's current view by id on every read and keeps nothing. It throws a
 * NullPointerException when the fragment has no view or the id is absent.
 */
val Fragment.onboardingContainer: View
    get() = view?.findViewById<View>(R.id.onboardingContainer)!!

/**
 * Every getter repeats the lookup, so code that reads several of these views in a loop pays one
 * tree walk per read; keep them in locals where that matters.
 */
val Fragment.primaryFormRecyclerView: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.primaryFormRecyclerView)!!

/**
 * The only editable field here; reading its text through EditText gives callers an Editable.
 */
val Fragment.vAmountInput: EditText
    get() = view?.findViewById<EditText>(R.id.vAmountInput)!!

val Fragment.vAmountOptions: LinearLayout
    get() = view?.findViewById<LinearLayout>(R.id.vAmountOptions)!!

/**
 * A BottomPanel, like orderPanel and bottom_panel in other layouts.
 */
val Fragment.vBottomPanel: BottomPanel
    get() = view?.findViewById<BottomPanel>(R.id.vBottomPanel)!!

val Fragment.vClear: TextView
    get() = view?.findViewById<TextView>(R.id.vClear)!!

val Fragment.vClose: TextView
    get() = view?.findViewById<TextView>(R.id.vClose)!!

val Fragment.vDone: TextView
    get() = view?.findViewById<TextView>(R.id.vDone)!!

val Fragment.vListProgress: View
    get() = view?.findViewById<View>(R.id.vListProgress)!!

val Fragment.vOptionTitle: TextView
    get() = view?.findViewById<TextView>(R.id.vOptionTitle)!!

val Fragment.vOverlay: View
    get() = view?.findViewById<View>(R.id.vOverlay)!!

val Fragment.vPanel: View
    get() = view?.findViewById<View>(R.id.vPanel)!!

val Fragment.vPlaceholder: TextView
    get() = view?.findViewById<TextView>(R.id.vPlaceholder)!!

val Fragment.vPreview: ImageView
    get() = view?.findViewById<ImageView>(R.id.vPreview)!!

val Fragment.vPrimary: TextView
    get() = view?.findViewById<TextView>(R.id.vPrimary)!!

val Fragment.vProgress: View
    get() = view?.findViewById<View>(R.id.vProgress)!!

val Fragment.vQuery: TextView
    get() = view?.findViewById<TextView>(R.id.vQuery)!!

val Fragment.vRetry: TextView
    get() = view?.findViewById<TextView>(R.id.vRetry)!!

val Fragment.vSearch: View
    get() = view?.findViewById<View>(R.id.vSearch)!!

/**
 * Typed as the base module's BaseLinearLayout, not the platform LinearLayout used by
 * vAmountOptions.
 */
val Fragment.vWrap: BaseLinearLayout
    get() = view?.findViewById<BaseLinearLayout>(R.id.vWrap)!!
