/*
 * Binds a FrameLayout holding a retry Button, a SupportWebView and a ProgressView, each found by
 * id and stored as a field. inflate creates the layout, attaches it only when asked and passes it
 * to bind. bind checks the three views in that order and throws a NullPointerException naming the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.ProgressView;
import ru.mibetec.base.ui.views.SupportWebView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class WebViewBinding implements ViewBinding {
    private final FrameLayout root;

    public final Button retryButton;

    public final SupportWebView webView;

    /**
     * Typed ProgressView but found under the progress id, which ProgressImageBinding reads as a
     * ProgressBar; the type comes from the assignment, so the view found here must be a
     * ProgressView.
     */
    public final ProgressView loadingView;

    private WebViewBinding(FrameLayout root, Button retryButton, SupportWebView webView,
            ProgressView loadingView) {
        this.root = root;
        this.retryButton = retryButton;
        this.webView = webView;
        this.loadingView = loadingView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static WebViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.retryButton;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton != null) {
                id = ResourceIds.webView;
                SupportWebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    id = ResourceIds.progress;
                    ProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
                    if (loadingView != null) {
                        // The root cast happens only after all three lookups; a root that is not a
                        // FrameLayout throws ClassCastException.
                        return new WebViewBinding((FrameLayout) rootView, retryButton, webView, loadingView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.webView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
