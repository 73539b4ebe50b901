package app.format

import com.zenberel.delivery.R
import ru.mibetec.base.model.templates.local.DetailIcon
import java.util.Locale

/**
 * Maps a server icon to the drawable of the same name (ic_ + the lower-case icon name), or 0 when
 * the app has no such drawable.
 */
object IconMapper {

    @JvmStatic
    fun toResId(icon: DetailIcon): Int = try {
        R.drawable::class.java.getField("ic_" + icon.name.lowercase(Locale.ROOT)).getInt(null)
    } catch (e: NoSuchFieldException) {
        0
    }
}
