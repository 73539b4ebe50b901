/*
 * Full-screen Dagger dialog whose presenter is attached on start and detached on stop. The
 * presenter must be set before onStart. A back-key release is routed to onBackPressed, and its
 * result tells the dialog whether the key was consumed. The unchecked cast requires the subclass
 * to implement V.
 */
package ru.mibetec.base.ui.base

import android.view.KeyEvent
import android.view.ViewGroup
import dagger.android.support.DaggerAppCompatDialogFragment
import resources.Plurals

/**
 * Presenter dialog implementation
 */
abstract class PresenterDialogFragment<V, P : BasePresenter<V>> : DaggerAppCompatDialogFragment(), BackInterceptor {
    lateinit var presenter: P

    override fun getTheme(): Int = Plurals.dialogTheme

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog!!.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && onBackPressed()
        }
        presenter.attachView(this as V)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }
}
