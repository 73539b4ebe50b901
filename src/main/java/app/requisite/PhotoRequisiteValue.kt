/*
 * Holds a photo requisite's image, given either as a ready bitmap or as a file decoded later.
 * isFilled accepts either source, so checking it never decodes.
 */
package app.requisite

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import java.io.File
import waiting.page.RequisiteValue

class PhotoRequisiteValue private constructor(
	override val requisite: PhotoRequisite,
	private var bitmap: Bitmap?,
	private val file: File?
) : RequisiteValue<PhotoRequisite, Bitmap?> {

	constructor(requisite: PhotoRequisite, bitmap: Bitmap?) : this(requisite, bitmap, null)

	constructor(requisite: PhotoRequisite, file: File?) : this(requisite, null, file)

	override val isFilled: Boolean
		get() = bitmap != null || file != null

	// The bitmap is decoded from the file on first access
	override val value: Bitmap?
		get() {
			if (bitmap == null && file != null) {
				// The decoded bitmap is cached. If decodeFile returns null, the next read tries
				// again, while isFilled stays true because the file is still set.
				bitmap = BitmapFactory.decodeFile(file.absolutePath)
			}
			return bitmap
		}
}
