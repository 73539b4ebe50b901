/*
 * Binds a ShadowFrameLayout root to the single SupportWebView it contains. inflate creates the
 * layout, optionally attaches it, and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.ShadowFrameLayout;
import ru.mibetec.base.ui.views.SupportWebView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a shadow frame holding a web view.
 */
public final class WebViewBinding3 implements ViewBinding {
    private final ShadowFrameLayout root;

    public final SupportWebView webView;

    private WebViewBinding3(
            ShadowFrameLayout root,
            SupportWebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public ShadowFrameLayout getRoot() {
        return root;
    }

    /**
     * Makes a single lookup. If the web view is absent, the exception names ResourceIds.webView.
     * If it is present, the root must be a ShadowFrameLayout or the cast throws
     * ClassCastException.
     */
    public static WebViewBinding3 bind(View view) {
        int viewId = ResourceIds.webView;
        SupportWebView webView = (SupportWebView) ViewBindings.findChildViewById(view, viewId);
        if (webView != null) {
            return new WebViewBinding3((ShadowFrameLayout) view, webView);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static WebViewBinding3 inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation keeps the returned view the ShadowFrameLayout that bind expects to
        // cast.
        View view = inflater.inflate(ResourceIds2.shadowWebView, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
