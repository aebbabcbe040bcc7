package kotlinx.android.synthetic.main.rate_client_fragment

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.commentInput: EditText
    get() = requireView().findViewById(R.id.commentInput)

val Fragment.descriptionText: TextView
    get() = requireView().findViewById(R.id.descriptionText)

val Fragment.orderTitle: TextView
    get() = requireView().findViewById(R.id.orderTitle)

val Fragment.rateSelectView: View
    get() = requireView().findViewById(R.id.rateSelectView)

val Fragment.scrollView: ScrollView
    get() = requireView().findViewById(R.id.scrollView)

val Fragment.sendButton: View
    get() = requireView().findViewById(R.id.sendButton)
