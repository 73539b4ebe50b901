/*
 * Binds the verification code screen: a LinearLayout root with an ActivityBar, a Button and a
 * VerifyCodeView. inflate inflates ResourceIds2.verifyCodeLayout, adds it to parent only on
 * request, and calls bind. bind resolves the three ids in order and throws with the first missing
 * id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView;

public final class VerifyCodeBinding2 implements ViewBinding {
    /**
     * The view given to bind; reached through getRoot.
     */
    private final LinearLayout root;

    public final ActivityBar activityBar;
    public final Button button;
    public final VerifyCodeView verifyCodeView;

    private VerifyCodeBinding2(LinearLayout root, ActivityBar activityBar, Button button, VerifyCodeView verifyCodeView) {
        this.root = root;
        this.activityBar = activityBar;
        this.button = button;
        this.verifyCodeView = verifyCodeView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VerifyCodeBinding2 bind(@NonNull View view) {
        int id;
        // Labeled block used as an early exit: each lookup first records its id, so a null result
        // breaks out with the id to report.
        missingId: {
            id = ResourceIds.verifyActivityBar;
            ActivityBar activityBar = ViewBindings.findChildViewById(view, id);
            if (activityBar == null) {
                break missingId;
            }

            id = ResourceIds.verifyButton;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.verifyCodeView;
            // The result is cast to VerifyCodeView at assignment; another class under this id
            // throws ClassCastException rather than the missing-id error.
            VerifyCodeView verifyCodeView = ViewBindings.findChildViewById(view, id);
            if (verifyCodeView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root must be a LinearLayout.
            return new VerifyCodeBinding2((LinearLayout) view, activityBar, button, verifyCodeView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VerifyCodeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the inflated LinearLayout, which bind then casts.
        View root = inflater.inflate(ResourceIds2.verifyCodeLayout, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
