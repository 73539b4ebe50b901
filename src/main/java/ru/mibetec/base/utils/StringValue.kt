/*
 * Describes text that is resolved later, either from Android Resources or from the Strings source,
 * as a formatted string resource or as a literal.
 */
package ru.mibetec.base.utils

import android.content.res.Resources
import androidx.annotation.StringRes
import ru.mibetec.base.resource.strings.Strings
import java.io.Serializable

sealed class StringValue : Serializable {
    abstract fun create(res: Resources): String
    abstract fun create(res: Strings): String

    class Res(@StringRes val id: Int, vararg args: Any) : StringValue() {
        val arguments: Array<out Any> = args

        /**
         * Nested StringValue arguments are resolved first with the same Resources, so Res(id,
         * Raw("Bob")) formats id with "Bob"; other arguments pass through unchanged.
         */
        override fun create(res: Resources): String =
            res.getString(id, *arguments.map { if (it is StringValue) it.create(res) else it }.toTypedArray())

        override fun create(res: Strings): String =
            res.formatString(id, *arguments.map { if (it is StringValue) it.create(res) else it }.toTypedArray())
    }

    class Raw(val string: String) : StringValue() {
        override fun create(res: Resources) = string
        override fun create(res: Strings): String = string

    }
}
