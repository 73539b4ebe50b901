/*
 * Implements the logger by putting each logged text on the system clipboard as plain text,
 * replacing the current primary clip.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

internal class ClipboardWriter(
	private val context: Context
): MessageLogger {

	override fun log(text: String) {
		val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
		// The clip label is left empty; only the text content matters.
		val clip = ClipData.newPlainText("", text)
		clipboard.setPrimaryClip(clip)
	}
	
}
