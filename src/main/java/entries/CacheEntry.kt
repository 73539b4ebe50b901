package entries

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenberel.delivery.model.key_value.local.KeyValueType
import java.io.File

/**
 * One value of KeyValueStorage under its key.
 */
sealed class CacheEntry(val key: String, val type: KeyValueType)

class TextEntry(key: String, val value: String) : CacheEntry(key, KeyValueType.TEXT)

class BooleanEntry(key: String, val value: Boolean) : CacheEntry(key, KeyValueType.BOOLEAN)

class FileEntry(key: String, val file: File) : CacheEntry(key, KeyValueType.FILE)

/**
 * A bitmap given as is (to be saved) or as the file it is stored in.
 */
class BitmapEntry private constructor(key: String, val file: File?, bitmap: Bitmap?) :
    CacheEntry(key, KeyValueType.BITMAP) {

    constructor(key: String, bitmap: Bitmap) : this(key, null, bitmap)

    constructor(key: String, file: File) : this(key, file, null)

    val bitmap: Bitmap by lazy { bitmap ?: BitmapFactory.decodeFile(file!!.absolutePath) }
}
