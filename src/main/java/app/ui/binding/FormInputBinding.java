/*
 * Binds a form layout: a LinearLayout root holding two inputs, each with its own input layout and
 * divider, plus a hint, a footer divider and a ClickableSpinner. inflate builds the tree from
 * ResourceIds2.formInput and calls bind. bind looks up all nine children by id, casts the root and
 * builds the holder. The first child not found makes bind throw, so a returned binding always has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zenberel.utils.ClickableSpinner;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

public final class FormInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final CustomTextInputLayout firstInputLayout;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View footerDivider;

  /**
   * Filled from the child with id ResourceIds.content.
   */
  @NonNull
  public final ClickableSpinner spinner;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final CustomTextInputLayout secondInputLayout;

  @NonNull
  public final View secondDivider;

  /**
   * Parameters run in a different order from the field declarations. bind passes its arguments by
   * position, so the two EditText inputs or the three View dividers could be swapped without a
   * compile error.
   */
  private FormInputBinding(@NonNull LinearLayout rootView, @NonNull EditText firstInput,
      @NonNull CustomTextInputLayout firstInputLayout, @NonNull View firstDivider,
      @NonNull EditText secondInput, @NonNull CustomTextInputLayout secondInputLayout,
      @NonNull View secondDivider, @NonNull TextView hint, @NonNull View footerDivider,
      @NonNull ClickableSpinner spinner) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.firstInputLayout = firstInputLayout;
    this.firstDivider = firstDivider;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
    this.secondDivider = secondDivider;
    this.hint = hint;
    this.footerDivider = footerDivider;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater never attaches; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(ResourceIds2.formInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = ResourceIds.firstInput;
      // Each result is cast to the variable's type at assignment, so a child with the right id but
      // another class throws ClassCastException rather than breaking out to the missing-id
      // message.
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ResourceIds.firstInputLayout;
      CustomTextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ResourceIds.secondInput;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ResourceIds.secondInputLayout;
      CustomTextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ResourceIds.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ResourceIds.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // content is the last lookup, so it is reached only when all eight earlier children exist.
      id = ResourceIds.content;
      ClickableSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Argument order here must follow the constructor's parameter list, not the lookup order or
      // the field order.
      return new FormInputBinding((LinearLayout) rootView, firstInput, firstInputLayout, firstDivider,
          secondInput, secondInputLayout, secondDivider, hint, footerDivider, spinner);
    }
    // After a break, id still holds the id of the failed lookup, for example ResourceIds.hint when
    // only the hint is absent; getResourceName turns it into a name and throws
    // Resources.NotFoundException if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
