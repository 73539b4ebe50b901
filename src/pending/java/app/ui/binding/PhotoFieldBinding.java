/*
 * Binds a layout whose root is a PhotoField, exposing that single view both as the root and as
 * photoField, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import res.LayoutIds;
import ru.mibetec.base.ui.views.PhotoField;

public final class PhotoFieldBinding implements ViewBinding {
    @NonNull
    public final PhotoField photoField;

    @NonNull
    private final PhotoField root;

    private PhotoFieldBinding(@NonNull PhotoField root, @NonNull PhotoField photoField) {
        this.root = root;
        this.photoField = photoField;
    }

    @Override
    @NonNull
    public PhotoField getRoot() {
        return root;
    }

    @NonNull
    public static PhotoFieldBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a PhotoField. The null check above
        // runs first, so a null root gets the named NullPointerException instead.
        PhotoField view = (PhotoField) rootView;
        return new PhotoFieldBinding(view, view);
    }

    @NonNull
    public static PhotoFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent's layout params but not attached, then added only when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.photo_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
