/*
 * Finds the instructions WebView in the fragment's view on every read; throws if there is none.
 */
package kotlinx.android.synthetic.main.instructions_fragment

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.delivery.korea.R

val Fragment.instructions_wv: WebView
    get() = view?.findViewById<WebView>(R.id.instructions_wv)!!
