/*
 * Wraps a layout whose root is itself a FileField, exposing it as both root and fileField. inflate
 * builds it from ResourceIds2.resIdFileField and passes it to bind, which checks for null and
 * casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.mibetec.base.ui.views.FileField;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class FileFieldBinding implements ViewBinding {

  private final FileField root;

  public final FileField fileField;

  private FileFieldBinding(
      final FileField root,
      final FileField fileField
  ) {
    this.root = root;
    this.fileField = fileField;
  }

  public static FileFieldBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same cast rootView, and a root of any other type throws
    // ClassCastException.
    return new FileFieldBinding((FileField) rootView, (FileField) rootView);
  }

  public static FileFieldBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdFileField, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FileField getRoot() {
    return root;
  }
}
