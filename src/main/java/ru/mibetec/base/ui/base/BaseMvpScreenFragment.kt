package ru.mibetec.base.ui.base

import androidx.annotation.CallSuper
import javax.inject.Inject

/*
    Screen fragment that attaches itself to its presenter while it is started.
 */
abstract class BaseMvpScreenFragment<V, P : BasePresenter<V>> : BaseScreenFragment() {

    @Inject
    lateinit var presenter: P

    @CallSuper
    override fun onStart() {
        super.onStart()
        // Unchecked cast. Subclasses must implement V. Paired with detachView in onStop, which the
        // presenter requires.
        presenter.attachView(this as V)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }
}
