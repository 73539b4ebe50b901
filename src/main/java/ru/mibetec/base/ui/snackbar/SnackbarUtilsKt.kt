/*
 * Extension helpers that build a SnackbarPlus with the given style and message and show it at
 * once, anchored to an activity, a view or a fragment's view.
 */
@file:JvmName("SnackbarUtilsKt")

package ru.mibetec.base.ui.snackbar

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

fun Activity.showSnackbar(
    message: CharSequence,
    style: SnackbarPlus.Style
) {
    SnackbarPlus
        .make(this, style, message)
        .show()
}

fun View.showSnackbarOnView(
    message: CharSequence,
    style: SnackbarPlus.Style
) {
    SnackbarPlus
        .make(this, style, message)
        .show()
}

fun Fragment.showSnackbarOnFragment(
    message: CharSequence,
    style: SnackbarPlus.Style
) {
    // requireView throws if the fragment has no view, so call this only between onCreateView and
    // onDestroyView.
    SnackbarPlus
        .make(requireView(), style, message)
        .show()
}
