/*
 * Looks up the payment page's activity bar and web view anew on each read, so they work only while
 * the fragment's view exists.
 */
package kotlinx.android.synthetic.main.payment_page_fragment

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar

val Fragment.activity_bar: ActivityBar
    get() = view?.findViewById<ActivityBar>(R.id.activity_bar)!!

val Fragment.web_view_payment: WebView
    get() = view?.findViewById<WebView>(R.id.web_view_payment)!!
