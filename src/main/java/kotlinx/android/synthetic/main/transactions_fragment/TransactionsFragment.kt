/*
 * Finds the transactions list, empty text, error view and progress anew on each read, throwing if
 * the fragment's view is missing or lacks an id.
 */
package kotlinx.android.synthetic.main.transactions_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import ru.mibetec.base.ui.views.ErrorView

val Fragment.emptyTextView: View
    get() = view?.findViewById<View>(R.id.emptyTextView)!!

val Fragment.errorView: ErrorView
    get() = view?.findViewById<ErrorView>(R.id.errorView)!!

val Fragment.progressView: View
    get() = view?.findViewById<View>(R.id.progressView)!!

val Fragment.recyclerView: RecyclerView
    get() = view?.findViewById<RecyclerView>(R.id.recyclerView)!!
