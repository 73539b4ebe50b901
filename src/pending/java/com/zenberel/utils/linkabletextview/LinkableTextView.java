/*
 * Shows parsed text with clickable link ranges. setLinkableText runs the parser, wraps each link
 * range in a ClickableSpan and turns on link movement so taps reach those spans. On a tap, the
 * optional UriClickHandler goes first. Only when there is no handler, or it returns false, does
 * the view build an intent from the link's type and start it from its own context.
 */
package com.zenberel.utils.linkabletextview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenberel.delivery.ui.orders.OrderDetailsActivity;
import com.zenberel.delivery.ui.profile.ProfileActivity;
import com.zenberel.delivery.ui.tests.QuizActivity;

public class LinkableTextView extends AppCompatTextView {
    private UriClickHandler clickHandler;
    private ParsedText linkedText;
    private LinkParser parser = new LinkParser();

    public LinkableTextView(Context context) {
        super(context);
    }

    public LinkableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the parsed plain text and puts one click span on each link's [start, end) range; the
     * exclusive-exclusive flag keeps text inserted at either edge out of the link.
     */
    private SpannableStringBuilder buildSpannable(ParsedText parsed) {
        String text = parsed.getText();

        final SpannableStringBuilder tv = new SpannableStringBuilder(text);
        tv.clearSpans();

        for (LinkItem item : parsed.getLinks()) {
            String url = item.getUrl();
            String arg = item.getArgument();
            UrlType type = item.getType();

            int posStart = item.getStart();
            int posEnd = item.getEnd();

            LinkTarget target = new LinkTarget(url, arg, type);
            tv.setSpan(createClickableSpan(target), posStart, posEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return tv;
    }

    /**
     * Profile types open the profile screen with a screen extra, ORDER passes the argument as
     * order_id, QUIZ builds a quiz link from the URL, and RAW views the URL as a URI. A null
     * target, or a type matched by no case, yields null.
     */
    private Intent buildIntent(final LinkTarget target) {
        if (target == null) {
            return null;
        }
        Intent intent = null;
        UrlType type = target.getType();
        String url = target.getUrl();
        String args = target.getArgument();

        switch (type) {
            case PROFILE_SETTINGS:
                intent = new Intent(getContext(), ProfileActivity.class);
                intent.putExtra("profile_screen", ProfileActivity.ProfileScreen.PROFILE_SETTINGS);
                break;
            case ORDER:
                intent = new Intent(getContext(), OrderDetailsActivity.class);
                intent.putExtra("order_id", args);
                break;
            case PROFILE_TIMETABLE:
                intent = new Intent(getContext(), ProfileActivity.class);
                intent.putExtra("profile_screen", ProfileActivity.ProfileScreen.FULL_TIME_WORK);
                break;
            case QUIZ:
                intent = QuizActivity.createIntent(getContext(), com.zenberel.delivery.model.tests.QuizLink.fromUrl(url), QuizActivity.QuizType.REGULAR);
                break;
            case RAW:
                Uri uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
            default:
                break;
        }
        return intent;
    }

    private ClickableSpan createClickableSpan(final LinkTarget target) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A handler that returns true consumes the tap; otherwise the default intent is
                // used, and a null intent means the tap does nothing.
                if (clickHandler == null || !clickHandler.handle(target)) {
                    Intent intent = buildIntent(target);
                    if (intent == null) {
                        return;
                    }
                    getContext().startActivity(buildIntent(target) );
                }
            }
        };
    }

    /**
     * Only checks that the list exists; an empty list still goes through buildSpannable and adds
     * no spans.
     */
    private boolean hasLinks(ParsedText parsed) {
        return parsed.getLinks() != null;
    }

    /**
     * The text must be non-null because toString is called on it. A transparent highlight hides
     * the color painted on a tapped span, and LinkMovementMethod is what delivers taps to the
     * click spans.
     */
    public void setLinkableText(CharSequence text) {
        linkedText = parser.apply(text.toString());
        SpannableStringBuilder builder;
        if (hasLinks(linkedText)) {
            builder = buildSpannable(linkedText);
        } else {
            builder = new SpannableStringBuilder(linkedText.getText());
        }

        setText(builder);
        setHighlightColor(Color.TRANSPARENT);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setUriClickHandler(UriClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * Lets the host intercept link taps; returning true stops the built-in navigation.
     */
    public interface UriClickHandler {
        boolean handle(LinkTarget target);
    }
}
