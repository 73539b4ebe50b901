/*
 * Binds a FrameLayout root holding a Button, a BottomPanel and a RecyclerView, with the root also
 * exposed as container. inflate creates the tree from LayoutIds.panelList and hands it to bind.
 * bind requires the three children in order and throws NullPointerException naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PanelListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button button;

  public final BottomPanel bottomPanel;

  public final RecyclerView recyclerView;

  public final FrameLayout container;

  private PanelListBinding(FrameLayout rootView, Button button,
      BottomPanel bottomPanel, RecyclerView recyclerView,
      FrameLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.bottomPanel = bottomPanel;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PanelListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only contributes layout params here; attaching, if
    // requested, follows explicitly.
    View root = inflater.inflate(LayoutIds.panelList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PanelListBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run button, bottomPanel, recyclerView. If button and bottomPanel are found but
      // recyclerView is not, the message names ResourceIds.recyclerView.
      id = ResourceIds.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.bottomPanel;
      BottomPanel bottomPanel = (BottomPanel) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike some sibling bindings, container is cast after all lookups, so it is the same
      // object as rootView.
      FrameLayout container = (FrameLayout) rootView;

      return new PanelListBinding((FrameLayout) rootView, button, bottomPanel, recyclerView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
