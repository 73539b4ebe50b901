package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.mibetec.base.ui.alerts.DProgressDialog

/**
 * Диалог прогресса с задержкой.
 */
abstract class DelayedProgressDialog(
    // Контекст, в котором показывается диалог
    private val context: Context,
    // Заголовок
    private val title: String?,
    // Сообщение
    private val message: String?,
    // Задержка перед началом показа
    private val delay: Long,
    // Единица измерения для задержки
    private val delayTimeUnit: TimeUnit,
) {
    // Дисплоуб отложенного показа, позволяет его отменить
    private var delayDisposable: Disposable? = null
    // Диалог
    private var progressDialog: DProgressDialog? = null

    /**
     * Прячет диалог.
     */
    protected fun dismissProgress() {
        // Disposing first cancels a pending timer, so a dismiss before the delay means the dialog
        // never appears.
        delayDisposable?.dispose()
        progressDialog?.dismiss()
    }

    /**
     * Показывает диалог с задержкой.
     */
    protected fun scheduleProgress() {
        // The timer runs on the computation scheduler and the dialog is created on the main
        // thread, as Android UI requires.
        delayDisposable = Completable.timer(delay, delayTimeUnit)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The dialog is kept so that dismissProgress can close it.
                progressDialog = DProgressDialog.showWithMessage(context, title, message)
            }
    }
}
