/*
 * Finds the recommender form's views by id in the fragment's view: the date, time and type
 * pickers, each with a container and a text, plus the number input and the recommender block,
 * index and name. Nothing is cached, so every read searches again, and it throws if the view is
 * gone or the id is absent. Because the receiver is any Fragment, these work on any fragment whose
 * view holds the ids.
 */
package kotlinx.android.synthetic.main.profile_settings_recommender_fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import ru.mibetec.base.ui.base.BaseLinearLayout

val Fragment.dateContainer: View
    get() = view?.findViewById<View>(R.id.dateContainer)!!

val Fragment.dateText: TextView
    get() = view?.findViewById<TextView>(R.id.dateText)!!

val Fragment.number: EditText
    get() = view?.findViewById<EditText>(R.id.number)!!

val Fragment.recommenderBlock: BaseLinearLayout
    get() = view?.findViewById<BaseLinearLayout>(R.id.recommenderBlock)!!

val Fragment.recommenderIndex: TextView
    get() = view?.findViewById<TextView>(R.id.recommenderIndex)!!

val Fragment.recommenderName: TextView
    get() = view?.findViewById<TextView>(R.id.recommenderName)!!

/**
 * The timeContainer here is typed View, while another package declares it as TextInputLayout for
 * the same id, so the import decides which one applies.
 */
val Fragment.timeContainer: View
    get() = view?.findViewById<View>(R.id.timeContainer)!!

val Fragment.timeText: TextView
    get() = view?.findViewById<TextView>(R.id.timeText)!!

val Fragment.typeContainer: View
    get() = view?.findViewById<View>(R.id.typeContainer)!!

val Fragment.typeText: TextView
    get() = view?.findViewById<TextView>(R.id.typeText)!!
