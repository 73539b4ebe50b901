/*
 * Extension helpers for fragments. They build argument bundles fluently, commit transactions with
 * or without tolerance for state loss, find resources through the fragment's context, run code
 * only while a view exists, and clear saved state by reflection.
 */
package ru.mibetec.base.utils

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.io.Serializable

fun Fragment.clearSavedFragmentState() {
    // Writes null into the private mSavedFragmentState field of the Fragment class by reflection,
    // so any state stored there is not restored. getDeclaredField throws NoSuchFieldException if
    // the Fragment class in use has no field of that name.
    Fragment::class.java.getDeclaredField("mSavedFragmentState").apply {
        this.isAccessible = true
        this.set(this@clearSavedFragmentState, null)
    }
}

/**
 * By default the commit tolerates state loss, so committing after state has been saved does not
 * throw, but the change may be lost on restore. With strict = true, commit() throws
 * IllegalStateException in that case.
 */
fun FragmentManager.commitTransaction(strict: Boolean = false, transform: FragmentTransaction.() -> Unit) {
    this.beginTransaction()
            .apply(transform)
            .run {
                if (strict) commit()
                else commitAllowingStateLoss()
            }
}

/**
 * This is the synchronous variant of commitTransaction. commitNow variants throw
 * IllegalStateException if the transaction was added to the back stack.
 */
fun FragmentManager.commitNowTransaction(strict: Boolean = false, transform: FragmentTransaction.() -> Unit) {
    this.beginTransaction()
            .apply(transform)
            .run {
                if (strict) commitNow()
                else commitNowAllowingStateLoss()
            }
}

/**
 * Receive boolean argument. Returns defaultValue if there are no arguments or no value found at key
 */
fun Fragment.getBooleanArgument(key: String, defaultValue: Boolean): Boolean =
        arguments?.getBoolean(key, defaultValue) ?: defaultValue


/**
 * requireContext throws IllegalStateException when the fragment is not attached, and so do the two
 * helpers below.
 */
fun Fragment.getColor(@ColorRes colorRes: Int) = requireContext().getColorCompat(colorRes)

fun Fragment.getColorStateList(@ColorRes colorRes: Int) = requireContext().getColorStateListCompat(colorRes)

fun Fragment.getBitmap(@DrawableRes drawableRes: Int) = requireContext().drawableToBitmap(drawableRes)

/**
 * If provided container view is empty, this method will create fragment with provided factory
 * and replace container with that fragment
 */
fun FragmentManager.replaceIfContainerEmpty(@IdRes containerId: Int, factory: () -> Fragment) {
    // After recreation the FragmentManager may already have restored a fragment into this
    // container. The check keeps a duplicate from being created, and factory is only called when
    // the container is empty.
    if (this.findFragmentById(containerId) == null) {
        commitTransaction {
            replace(containerId, factory())
        }
    }
}

fun Fragment.withIntArgument(key: String, value: Int): Fragment {
    // Reusing the existing bundle lets several with* calls chain onto the same arguments. A
    // repeated key replaces the earlier value.
    val bundle = this.arguments ?: Bundle()

    bundle.putInt(key, value)
    // The same key is then overwritten with the value stored as Serializable
    bundle.putSerializable(key, value)

    // Assigning the bundle back is needed when it was created here. Setting arguments on a
    // fragment that is added and has saved its state throws IllegalStateException.
    this.arguments = bundle

    return this
}

fun Fragment.withParcelableArgument(key: String, parcelable: Parcelable): Fragment {
    val bundle = this.arguments ?: Bundle()

    bundle.putParcelable(key, parcelable)

    this.arguments = bundle

    return this
}

/**
 * A null value is stored as a null mapping for the key, not skipped.
 */
fun Fragment.withSerializableArgument(key: String, serializable: Serializable?): Fragment {
    val bundle = this.arguments ?: Bundle()

    bundle.putSerializable(key, serializable)

    this.arguments = bundle

    return this
}


fun Fragment.withStringArgument(key: String, value: String?): Fragment {
    val bundle = this.arguments ?: Bundle()
    bundle.putString(key, value)
    this.arguments = bundle

    return this
}

fun Fragment.withBooleanArgument(key: String, value: Boolean): Fragment {
    val bundle = this.arguments ?: Bundle()
    bundle.putBoolean(key, value)
    this.arguments = bundle

    return this
}

fun Fragment.withView(action: (View) -> Unit) {
    // The action runs only while the view exists, between onCreateView and onDestroyView.
    // Otherwise it is skipped silently.
    view?.let(action)
}
