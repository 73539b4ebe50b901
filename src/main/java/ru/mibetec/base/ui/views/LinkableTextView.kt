/*
 * Displays text whose links are clickable: setText passes every non-null text through linkify,
 * which wraps existing URL spans and regex-matched web addresses in a custom span and adds email
 * and phone links. On click, a custom span first offers the URL to an optional handler, which may
 * consume it. Otherwise the link is made absolute on the app host, forced to https and opened with
 * an ACTION_VIEW intent, which stays inside this app for courier-app links.
 */
package ru.mibetec.base.ui.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Browser
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import java.util.regex.Pattern
import buildinfo.AppBuildInfo

class LinkableTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun interface UriClickHandler {
        /**
         * @return When [true] is returned the default handling logic will be skipped.
         */
        fun handle(url: String): Boolean
    }

    private var uriClickHandler: UriClickHandler? = null

    fun setUriClickHandler(handler: UriClickHandler?) {
        uriClickHandler = handler
    }

    override fun setText(sequence: CharSequence?, type: TextView.BufferType) {
        if (sequence == null) {
            super.setText(null, type)
        } else {
            super.setText(linkify(sequence), type)
            // LinkMovementMethod routes touches to the spans, and the transparent highlight hides
            // the selection color on tap.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    private inner class ClickableSpan(url: String) : URLSpan(url) {

        override fun onClick(widget: View) {
            uriClickHandler?.let {
                if (it.handle(url)) {
                    return
                }
            }

            // Despite its name, this holds a full base URL: https plus host and suffix.
            val scheme = "https://" + AppBuildInfo.hostName() + AppBuildInfo.hostSuffix()
            var link = url

            if (link.startsWith("/")) {
                link = if (this@LinkableTextView.isCourierAppLink(link)) {
                    scheme + link
                } else {
                    scheme + "/courier-app-links" + link
                }
            } else if (Uri.parse(link).scheme == null) {
                link = "https://" + link
            }

            val uri = Uri.parse(link)
                    .buildUpon()
                    .scheme("https")
                    .build()

            val context = widget.context
            val intent = Intent(Intent.ACTION_VIEW, uri)
                    .putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            // The check runs on the rewritten link, so every relative path qualifies and the
            // intent is limited to this app's activities.
            if (isCourierAppLink(link)) {
                intent.setPackage(context.packageName)
            }

            // If no activity can take the intent, the click is only logged.
            try {
                context.startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {
                Log.w("LinkableTextView", "Activity was not found for intent, $intent")
            }
        }
    }

    /**
     * Records a span's range and flags so it can be reattached after Linkify runs.
     */
    private data class SpannableSpec(val span: URLSpan, val start: Int, val end: Int, val flags: Int)

    private fun isCourierAppLink(url: String): Boolean {
        return url.contains("/courier-app-links/")
    }

    private fun linkify(text: CharSequence): Spannable {

        // Builds a spannable string from given [text] (which is either a String or already spannable string).
        val spannableFromText: Spanned = when (text) {
            is Spanned -> text
            is String -> text.toSpanned()
            else -> text.toString().toSpanned()
        }
        val spannableString = SpannableStringBuilder(spannableFromText)

        // 1. Add click listeners to the ready spans in this text
        val specs = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
                .map {
                    SpannableSpec(
                            it,
                            spannableString.getSpanStart(it),
                            spannableString.getSpanEnd(it),
                            spannableString.getSpanFlags(it)
                    )
                }

        // E-mail addresses and phone numbers become plain URL spans
        LinkifyCompat.addLinks(spannableString, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)

        // Linkify with a nonzero mask removes existing URL spans. The snapshot taken earlier is
        // therefore reattached as ClickableSpan with the original range and flags, while the email
        // and phone spans added by Linkify stay plain URLSpans.
        specs.forEach {
            spannableString.removeSpan(it.span)
            spannableString.setSpan(ClickableSpan(it.span.url), it.start, it.end, it.flags)
        }

        // 2. Add links for URLs mentioned in the text
        val matcher = Pattern.compile("(http(s)?://.)?(www\\.)?[-a-zA-Z\u0430-\u044f\u0410-\u042f0-9@:%._\\+~#=]{2,256}\\.(?!http(s)?://)[a-z\u0430-\u044f]{2,6}\\b([-a-zA-Z\u0430-\u044f\u0410-\u042f0-9@:%_\\+.~#?&//=]*)")
                .matcher(spannableString)
        while (matcher.find()) {
            spannableString.setSpan(
                    ClickableSpan(matcher.group(0)),
                    matcher.start(0),
                    matcher.end(0),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Line separators become <br/> before HTML parsing, which would otherwise collapse them into
     * spaces.
     */
    private fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(
            replace(System.lineSeparator(), HTML_NEW_LINE),
            HtmlCompat.FROM_HTML_MODE_LEGACY
    )

    private companion object {
        const val HTML_NEW_LINE = "<br/>"
    }
}
