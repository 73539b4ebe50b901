/*
 * Returns a raw resource's whole content as a String; use closes the stream even when reading
 * throws.
 */
package app.resources

import android.content.res.Resources
import ru.mibetec.base.utils.IoUtils

class RawResourceReader(private val resources: Resources) : RawResourceReader2 {

  override fun read(id: Int): String {
    return resources.openRawResource(id).use { inputStream ->
      IoUtils.readString(inputStream)
    }
  }
}
