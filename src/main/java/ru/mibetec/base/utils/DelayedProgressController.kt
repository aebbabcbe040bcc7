package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.mibetec.base.ui.alerts.DProgressDialog

/**
 * Позволяет инкапсулировать логику по отложенному отображению спиннера.
 *
 * @param context контекст, нужен для отображения спиннера
 * @param title заголовок диалога спиннера
 * @param message сообщение диалога
 * @param delay задержка перед стартом спиннера
 * @param delayTimeUnit единицы измерения времени задержки
 */
abstract class DelayedProgressController(
    private val context: Context,
    private val title: String?,
    private val message: String?,
    private val delay: Long,
    private val delayTimeUnit: TimeUnit
) {

    private var progressDialog: DProgressDialog? = null

    private var disposable: Disposable? = null

    /**
     * Запускает отображение спиннера с задержкой [delay] единицах измерения [delayTimeUnit].
     * По окончанию времени активируется спиннер.
     */
    protected fun showProgressAfterDelay() {
        // The dialog appears only if the delay runs out before hideProgress2 is called, so short
        // operations never show it.
        disposable = io.reactivex.Completable.timer(delay, delayTimeUnit)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { progressDialog = DProgressDialog.showDialog(context, title, message) }
    }

    /** Скрывает спиннер (если он был показан) или отменяет его создание */
    protected fun hideProgress() {
        // Disposing first cancels a dialog that is still pending, so dismiss only has to deal with
        // one that is already shown.
        disposable?.dispose()
        progressDialog?.dismiss()
    }
}
