/*
 * Binds a ConstraintLayout root holding a TextView and a media PlayerView. inflate creates the
 * tree from LayoutIds.player and passes it to bind. bind requires both children by id and throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView textView;

  public final PlayerView playerView;

  private PlayerBinding2(ConstraintLayout rootView, TextView textView,
      PlayerView playerView) {
    this.rootView = rootView;
    this.textView = textView;
    this.playerView = playerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlayerBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to parent after inflation when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerBinding2 bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The text view is found by playerText; if it is missing, playerView is never looked up.
      id = ResourceIds.playerText;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.playerView;
      // A view with this id that is not a PlayerView throws ClassCastException here.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after both lookups succeed.
      return new PlayerBinding2((ConstraintLayout) rootView, textView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
