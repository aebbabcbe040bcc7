package kotlinx.android.synthetic.main.profile_settings_recommender_fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import ru.mibetec.base.ui.base.BaseLinearLayout

val Fragment.dateContainer: View
    get() = requireView().findViewById(R.id.dateContainer)

val Fragment.dateText: TextView
    get() = requireView().findViewById(R.id.dateText)

val Fragment.number: TextView
    get() = requireView().findViewById(R.id.number)

val Fragment.recommenderBlock: BaseLinearLayout
    get() = requireView().findViewById(R.id.recommenderBlock)

val Fragment.recommenderIndex: TextView
    get() = requireView().findViewById(R.id.recommenderIndex)

val Fragment.recommenderName: TextView
    get() = requireView().findViewById(R.id.recommenderName)

val Fragment.timeContainer: View
    get() = requireView().findViewById(R.id.timeContainer)

val Fragment.timeText: TextView
    get() = requireView().findViewById(R.id.timeText)

val Fragment.typeContainer: View
    get() = requireView().findViewById(R.id.typeContainer)

val Fragment.typeText: TextView
    get() = requireView().findViewById(R.id.typeText)
