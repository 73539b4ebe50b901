/*
 * Pairs a file requisite with its chosen file; it is filled whenever a file is set.
 */
package app.requisite

import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import java.io.File
import waiting.page.RequisiteValue

class FileRequisiteValue(
	override val requisite: FileRequisite,
	override val value: File?
) : RequisiteValue<FileRequisite, File?> {

	override val isFilled: Boolean = value != null
}
