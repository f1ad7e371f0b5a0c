/*
 * Binds the root LinearLayout of activity_main and four required views: the ad container, the
 * device spinner, the bottom navigation and the toolbar. Both inflate forms end in bind, which
 * returns a full binding or throws naming the first missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixsavo.universal.R;

import util.ViewFinder;

/**
 * Holds typed references to the views of activity_main. An instance only exists when every view
 * was found, so none of the fields is null.
 */
public final class ActivityMainBinding {
  private final LinearLayout rootView;

  public final FrameLayout adContainer;

  public final Spinner deviceSpinner;

  public final BottomNavigationView navView;

  public final Toolbar toolbar;

  private ActivityMainBinding(LinearLayout rootView, FrameLayout adContainer,
      Spinner deviceSpinner, BottomNavigationView navView, Toolbar toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.deviceSpinner = deviceSpinner;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same scheme as the remote.binding classes: the first view missing breaks out with id set to
   * it, and the exception names it.
   */
  public static ActivityMainBinding bind(View rootView) {
    int id;
    // A break jumps past the return to the error lines, with id still set to the lookup that
    // failed. The lookups run in this fixed order, so a missing ad container is reported before
    // any later missing view.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewFinder.findView(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.device_spinner;
      Spinner deviceSpinner = ViewFinder.findView(rootView, id);
      if (deviceSpinner == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewFinder.findView(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups, so a different root type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityMainBinding((LinearLayout) rootView, adContainer, deviceSpinner, navView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With no parent, attaching is off, so addView is never called on a null parent.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
