package ru.mibetec.base.ui.base

import android.view.KeyEvent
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
        // -1 is MATCH_PARENT, so the window fills both dimensions.
        dialog!!.window!!.setLayout(-1, -1)
        // Back is acted on at key up only. A false result leaves default dialog handling in place.
        dialog!!.setOnKeyListener { _, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            } else {
                false
            }
        }
        // Unchecked cast. Subclasses must implement V.
        presenter.attachView(this as V)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }
}
