/*
 * Binds the date requisite layout, whose root frame holds one date field. inflate produces the
 * tree, and bind picks out the date field, throwing an exception that names its resource if the
 * field is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenberel.delivery.ui.profile.settings.views.DateRequisiteField;

import ru.mibetec.base.ui.base.BaseFrameLayout;

import res.LayoutIds;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateRequisiteBinding implements ViewBinding {
  private final BaseFrameLayout rootView;

  public final DateRequisiteField dateField;

  public final BaseFrameLayout requisiteView;

  private DateRequisiteBinding(BaseFrameLayout rootView, DateRequisiteField dateField,
      BaseFrameLayout requisiteView) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.requisiteView = requisiteView;
  }

  @Override
  public BaseFrameLayout getRoot() {
    return rootView;
  }

  public static DateRequisiteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses the parent for layout parameters only. The view is added to the parent
    // just when attachToParent is set.
    View root = inflater.inflate(LayoutIds.date_requisite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DateRequisiteBinding bind(View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = ResourceIds.date_field;
      DateRequisiteField dateField = (DateRequisiteField) ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      // requisiteView and the root are one and the same object. It is cast directly because the
      // child lookup never returns the view it starts from.
      BaseFrameLayout requisiteView = (BaseFrameLayout) rootView;

      return new DateRequisiteBinding((BaseFrameLayout) rootView, dateField, requisiteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
