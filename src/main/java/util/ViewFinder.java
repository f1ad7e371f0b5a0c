/*
 * T is inferred from the caller's target type, so a view of another class fails with
 * ClassCastException in the caller.
 */
package util;

import android.view.View;

/**
 * Looks up the views of the binding classes.
 */
public final class ViewFinder {
  private ViewFinder() {
  }

  /**
   * Returns the view with the given id under root, typed as the caller's field, or null when root
   * holds no such view.
   */
  public static <T extends View> T findView(View root, int id) {
    return root.findViewById(id);
  }
}
