package core.base.common.resources

import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * Gives strings, colors and raw texts by resource id, for code that holds no context.
 */
interface ResourceProvider {

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String

    fun getColor(@ColorRes id: Int): Int

    fun getRawString(@RawRes id: Int): String
}
