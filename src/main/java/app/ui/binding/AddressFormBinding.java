/*
 * Binds the views of the layout ResourceIds2.addressForm to typed fields, including a nested
 * binding for one included sub-layout. inflate creates the layout and hands it to bind. bind looks
 * up twelve children in a fixed order, and the nested lookup happens partway through. The first
 * child that is missing stops the run, and its resource name is reported in a
 * NullPointerException. Several fields are read through ids whose names differ from the field
 * names, so error messages name the id and not the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.SuffixEditText;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class AddressFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SuffixEditText streetInput;

  @NonNull
  public final CustomTextInputLayout streetLayout;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final SuffixEditText cityInput;

  @NonNull
  public final CustomTextInputLayout cityLayout;

  @NonNull
  public final TextView zipLabel;

  /**
   * Holds a nested binding rather than a plain view. It is built from the child with id
   * ResourceIds.included, so that sub-layout's inner views are reached through this object.
   */
  @NonNull
  public final ImageTextBinding included;

  @NonNull
  public final SuffixEditText zipInput;

  @NonNull
  public final CustomTextInputLayout zipLayout;

  private AddressFormBinding(@NonNull LinearLayout root, @NonNull Button button,
      @NonNull LinearLayout container, @NonNull ImageView icon,
      @NonNull SuffixEditText streetInput, @NonNull CustomTextInputLayout streetLayout,
      @NonNull TextView cityLabel, @NonNull SuffixEditText cityInput,
      @NonNull CustomTextInputLayout cityLayout, @NonNull TextView zipLabel,
      @NonNull ImageTextBinding included, @NonNull SuffixEditText zipInput,
      @NonNull CustomTextInputLayout zipLayout) {
    this.root = root;
    this.button = button;
    this.container = container;
    this.icon = icon;
    this.streetInput = streetInput;
    this.streetLayout = streetLayout;
    this.cityLabel = cityLabel;
    this.cityInput = cityInput;
    this.cityLayout = cityLayout;
    this.zipLabel = zipLabel;
    this.included = included;
    this.zipInput = zipInput;
    this.zipLayout = zipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching is done
    // manually, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds2.addressForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so breaking out leaves it holding the id that was not
    // found. For example, a layout without zipLayout passes eleven checks and reports
    // ResourceIds.zipLayout.
    missingId: {
      id = ResourceIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // container is found under ResourceIds.fieldsContainer, so a failure message names
      // fieldsContainer.
      id = ResourceIds.fieldsContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.streetInput;
      SuffixEditText streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      id = ResourceIds.streetLayout;
      CustomTextInputLayout streetLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetLayout == null) {
        break missingId;
      }

      // cityLabel is bound to the view with id ResourceIds.subtitle. If that view is absent, the
      // message names subtitle.
      id = ResourceIds.subtitle;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = ResourceIds.cityInput;
      SuffixEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = ResourceIds.cityLayout;
      CustomTextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = ResourceIds.zipLabel;
      TextView zipLabel = ViewBindings.findChildViewById(rootView, id);
      if (zipLabel == null) {
        break missingId;
      }

      id = ResourceIds.included;
      // The included view is found as a plain View because only its own id is used here. Its
      // children are resolved by the nested bind call below.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before zipInput and zipLayout
      // are looked up. If that call throws, the exception leaves this method directly instead of
      // going through the missing-id path.
      ImageTextBinding binding_included = ImageTextBinding.bind(included);

      id = ResourceIds.zipInput;
      SuffixEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = ResourceIds.zipLayout;
      CustomTextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException
      // after all lookups succeed.
      return new AddressFormBinding((LinearLayout) rootView, button, container, icon, streetInput,
          streetLayout, cityLabel, cityInput, cityLayout, zipLabel, binding_included, zipInput,
          zipLayout);
    }
    // The id is converted to its resource name for the message. An id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
