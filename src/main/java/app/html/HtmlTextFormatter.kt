/*
 * Turns raw text into styled Android text by parsing it as HTML in legacy mode.
 */
package app.html

import android.text.Spanned
import androidx.core.text.HtmlCompat

internal class HtmlTextFormatter: TextFormatter {
	override fun format(raw: String): Spanned {
		// Plain newlines would collapse to spaces in HTML, so they become explicit breaks first.
		val adjusted = raw.replace("\n", "<br/>")
		return HtmlCompat.fromHtml(adjusted, HtmlCompat.FROM_HTML_MODE_LEGACY)
	}
}
