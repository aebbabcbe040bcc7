/*
 * Full-screen dialog base that ties a Dagger-injected presenter to the dialog's started period.
 * The view is attached in onStart and detached in onStop, so presenter work runs only while the
 * dialog is visible, and back-key releases go to onBackPressed.
 */
package ru.mibetec.base.ui.base

import android.view.KeyEvent
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.delivery.korea.R
import javax.inject.Inject

abstract class BaseDialogFragment<V, P : BasePresenter<V>> : dagger.android.support.DaggerAppCompatDialogFragment(), BackPressHandler {
    @Inject
    lateinit var presenter: P

    override fun getTheme(): Int {
        return R.style.BaseDialogFlowTheme
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Only ACTION_UP of the back key is handled, so one press calls onBackPressed once, and
        // its Boolean result tells the dialog whether the key was consumed.
        dialog!!.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            } else {
                false
            }
        }
        presenter.attachView(this as V)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }
}
