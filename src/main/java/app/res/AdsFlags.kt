/*
 * Extension on the application that checks the google_ads_flags preferences XML by pulling parse
 * events until the end of the document, without reading any values.
 */
package app.res

import android.util.Xml
import com.zenberel.delivery.DApplication
import java.io.File
import java.io.FileInputStream
import org.xmlpull.v1.XmlPullParser

// Reads the ads flags preferences file through and deletes it when it cannot be parsed
internal fun DApplication.clearGoogleAdsFlags() {
	// The shared preferences folder is a sibling of filesDir inside the app's data directory.
	val prefsDirectory = File(filesDir.parentFile, "shared_prefs")
	val prefsFile1 = File(prefsDirectory, "google_ads_flags.xml")
	if (!prefsFile1.exists()) return
	try {
		FileInputStream(prefsFile1).use { fileInputStream ->
			val parser: XmlPullParser = Xml.newPullParser()
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
			parser.setInput(fileInputStream, null)
			var event = parser.eventType
			while (event != XmlPullParser.END_DOCUMENT) {
				event = parser.next()
			}
		}
	} catch (e: Exception) {
		// Any I/O or XmlPullParserException is printed, and then the file is removed; the result
		// of delete is not checked.
		e.printStackTrace()
		prefsFile1.delete()
	}
}
