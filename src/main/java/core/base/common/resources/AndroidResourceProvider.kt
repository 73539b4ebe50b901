/*
 * Answers each ResourceProvider call from one Resources object: strings through its formatting,
 * colors through ResourcesCompat with no theme, raw texts through a new RawResourceReader per
 * call.
 */
package core.base.common.resources

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import app.resources.RawResourceReader

/**
 * [ResourceProvider] backed by the app's [Resources].
 */
class AndroidResourceProvider(private val resources: Resources) : ResourceProvider {

    override fun getString(id: Int, vararg formatArgs: Any): String =
        resources.getString(id, *formatArgs)

    override fun getColor(id: Int): Int = ResourcesCompat.getColor(resources, id, null)

    override fun getRawString(id: Int): String = RawResourceReader(resources).read(id)
}
