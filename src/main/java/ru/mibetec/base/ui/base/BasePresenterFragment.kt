package ru.mibetec.base.ui.base

import javax.inject.Inject

/*
    Dialog fragment that attaches itself to its presenter while it is started.
 */
abstract class BasePresenterFragment<V, P : BasePresenter<V>> : dagger.android.support.DaggerAppCompatDialogFragment() {

    @Inject
    lateinit var presenter: P

    override fun onStart() {
        super.onStart()
        // Unchecked cast. Subclasses must implement V. onStop detaches, keeping attach and detach
        // paired.
        presenter.attachView(this as V)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }
}
