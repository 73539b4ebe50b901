/*
 * Binds a ConstraintLayout page holding an ActivityBar and a WebView. inflate creates the tree and
 * delegates to bind. bind finds the bar first and the WebView second, and throws with the missing
 * id's name if either is absent. Nothing in the WebView is configured here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import res.LayoutIds;
import app.res.ResourceIds;

public final class WebViewBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ActivityBar activityBar;

    @NonNull
    public final WebView webView;

    private WebViewBinding2(@NonNull ConstraintLayout root,
            @NonNull ActivityBar activityBar, @NonNull WebView webView) {
        this.root = root;
        this.activityBar = activityBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens next and requires a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.resIdWebPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding2 bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out here with id set to the view that was not found.
        missingId: {
            id = ResourceIds.resIdActivityBar;
            ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
            if (activityBar == null) {
                break missingId;
            }

            id = ResourceIds.resIdWebView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached once both children exist; the root must be a ConstraintLayout for the cast.
            return new WebViewBinding2((ConstraintLayout) rootView, activityBar, webView);
        }
        // Resolves the missing id to its resource name; an id with no name makes getResourceName
        // throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
