/*
 * Builds an ACTION_VIEW intent whose data is the parsed URL string, so the system picks an
 * activity able to open that URI.
 */
package app.link

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.androidx.ActivityScreen

class UrlLink(
    private val url: String
) : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        return intent
    }
}
