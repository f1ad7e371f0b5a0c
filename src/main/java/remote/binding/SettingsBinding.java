/*
 * Binds the fragment_settings layout, whose root must be a LinearLayout, to an object exposing its
 * one required child, the FrameLayout with id settings. inflate builds the tree, and bind checks
 * it and throws with the resource name if that child is absent.
 */
package remote.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixsavo.universal.R;

import util.ViewFinder;

public final class SettingsBinding {
  private final LinearLayout rootView;

  public final FrameLayout settings;

  private SettingsBinding(LinearLayout rootView, FrameLayout settings) {
    this.rootView = rootView;
    this.settings = settings;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup the labeled block has one break, and a missing settings view leaves id at
   * R.id.settings for the message.
   */
  public static SettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.settings;
      FrameLayout settings = ViewFinder.findView(rootView, id);
      if (settings == null) {
        break missingId;
      }

      return new SettingsBinding((LinearLayout) rootView, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Adds the view to parent only when asked, so parent must be non-null whenever attachToParent is
   * true.
   */
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
