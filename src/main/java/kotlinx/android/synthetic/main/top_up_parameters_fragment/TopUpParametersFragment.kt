/*
 * Gives per-read access to the top-up screen's views: activity bar, amount and email text fields,
 * amounts row, fields view, content layout, button and progress. Each getter searches the
 * fragment's view and throws when it is null or the id is missing.
 */
package kotlinx.android.synthetic.main.top_up_parameters_fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.ui.views.TextField

val Fragment.actvBar: ActivityBar
    get() = view?.findViewById<ActivityBar>(R.id.actvBar)!!

val Fragment.amountTextField: TextField
    get() = view?.findViewById<TextField>(R.id.amountTextField)!!

val Fragment.amounts: LinearLayout
    get() = view?.findViewById<LinearLayout>(R.id.amounts)!!

/**
 * Typed Button, so the view under R.id.button must be a Button or a subclass of it.
 */
val Fragment.button: Button
    get() = view?.findViewById<Button>(R.id.button)!!

val Fragment.contentLayout: BaseLinearLayout
    get() = view?.findViewById<BaseLinearLayout>(R.id.contentLayout)!!

val Fragment.emailTextField: TextField
    get() = view?.findViewById<TextField>(R.id.emailTextField)!!

val Fragment.fields: View
    get() = view?.findViewById<View>(R.id.fields)!!

val Fragment.progress: View
    get() = view?.findViewById<View>(R.id.progress)!!
