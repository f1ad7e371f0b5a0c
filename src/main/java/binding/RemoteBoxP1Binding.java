/*
 * Binds the views of fragment_remote_box_p1 to typed fields. inflate always inflates the layout
 * unattached, adds it to the parent only when asked, then calls bind. bind looks up each required
 * view in a fixed order and either returns a complete binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsavo.universal.R;

import util.ViewFinder;

/**
 * Holds typed references to the views of fragment_remote_box_p1. An instance only exists when every
 * view was found, so none of the fields is null.
 */
public final class RemoteBoxP1Binding {
  private final RelativeLayout rootView;

  /**
   * keyB to keyR are the buttons with ids key_b to key_r. Nothing in this class ties a button to a
   * command.
   */
  public final Button keyB;

  public final Button keyC;

  public final Button keyD;

  public final Button keyE;

  public final Button keyF;

  public final Button keyG;

  public final Button keyH;

  public final Button keyI;

  public final Button keyJ;

  public final Button keyK;

  public final Button keyL;

  public final Button keyM;

  public final Button keyN;

  public final Button keyO;

  public final Button keyP;

  public final Button keyQ;

  public final Button keyR;

  public final TextView brandText;

  public final LinearLayout linearButtonMedia;

  public final RelativeLayout relativeArrow;

  /**
   * Private, so only bind creates instances, and only once every lookup has succeeded.
   */
  private RemoteBoxP1Binding(RelativeLayout rootView, Button keyB, Button keyC, Button keyD,
      Button keyE, Button keyF, Button keyG, Button keyH, Button keyI, Button keyJ, Button keyK,
      Button keyL, Button keyM, Button keyN, Button keyO, Button keyP, Button keyQ, Button keyR,
      TextView brandText, LinearLayout linearButtonMedia, RelativeLayout relativeArrow) {
    this.rootView = rootView;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyD = keyD;
    this.keyE = keyE;
    this.keyF = keyF;
    this.keyG = keyG;
    this.keyH = keyH;
    this.keyI = keyI;
    this.keyJ = keyJ;
    this.keyK = keyK;
    this.keyL = keyL;
    this.keyM = keyM;
    this.keyN = keyN;
    this.keyO = keyO;
    this.keyP = keyP;
    this.keyQ = keyQ;
    this.keyR = keyR;
    this.brandText = brandText;
    this.linearButtonMedia = linearButtonMedia;
    this.relativeArrow = relativeArrow;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same scheme as the remote.binding classes: the first view missing breaks out with id set to
   * it, and the exception names it.
   */
  public static RemoteBoxP1Binding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error lines below with one
    // break, without nesting. Only the path where all lookups succeed reaches the return inside
    // the block.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // the earliest in this sequence, starting with key_b, wins.
      id = R.id.key_b;
      // findView must be generic, since its result is assigned to a Button here and to other view
      // types below. A view with this id but another class would therefore fail on that
      // assignment's cast.
      Button keyB = ViewFinder.findView(rootView, id);
      if (keyB == null) {
        break missingId;
      }

      id = R.id.key_c;
      Button keyC = ViewFinder.findView(rootView, id);
      if (keyC == null) {
        break missingId;
      }

      id = R.id.key_d;
      Button keyD = ViewFinder.findView(rootView, id);
      if (keyD == null) {
        break missingId;
      }

      id = R.id.key_e;
      Button keyE = ViewFinder.findView(rootView, id);
      if (keyE == null) {
        break missingId;
      }

      id = R.id.key_f;
      Button keyF = ViewFinder.findView(rootView, id);
      if (keyF == null) {
        break missingId;
      }

      id = R.id.key_g;
      Button keyG = ViewFinder.findView(rootView, id);
      if (keyG == null) {
        break missingId;
      }

      id = R.id.key_h;
      Button keyH = ViewFinder.findView(rootView, id);
      if (keyH == null) {
        break missingId;
      }

      id = R.id.key_i;
      Button keyI = ViewFinder.findView(rootView, id);
      if (keyI == null) {
        break missingId;
      }

      id = R.id.key_j;
      Button keyJ = ViewFinder.findView(rootView, id);
      if (keyJ == null) {
        break missingId;
      }

      id = R.id.key_k;
      Button keyK = ViewFinder.findView(rootView, id);
      if (keyK == null) {
        break missingId;
      }

      id = R.id.key_l;
      Button keyL = ViewFinder.findView(rootView, id);
      if (keyL == null) {
        break missingId;
      }

      id = R.id.key_m;
      Button keyM = ViewFinder.findView(rootView, id);
      if (keyM == null) {
        break missingId;
      }

      id = R.id.key_n;
      Button keyN = ViewFinder.findView(rootView, id);
      if (keyN == null) {
        break missingId;
      }

      id = R.id.key_o;
      Button keyO = ViewFinder.findView(rootView, id);
      if (keyO == null) {
        break missingId;
      }

      id = R.id.key_p;
      Button keyP = ViewFinder.findView(rootView, id);
      if (keyP == null) {
        break missingId;
      }

      id = R.id.key_q;
      Button keyQ = ViewFinder.findView(rootView, id);
      if (keyQ == null) {
        break missingId;
      }

      id = R.id.key_r;
      Button keyR = ViewFinder.findView(rootView, id);
      if (keyR == null) {
        break missingId;
      }

      id = R.id.brand_text;
      TextView brandText = ViewFinder.findView(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.linear_button_media;
      LinearLayout linearButtonMedia = ViewFinder.findView(rootView, id);
      if (linearButtonMedia == null) {
        break missingId;
      }

      id = R.id.relative_arrow;
      RelativeLayout relativeArrow = ViewFinder.findView(rootView, id);
      if (relativeArrow == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      return new RemoteBoxP1Binding((RelativeLayout) rootView, keyB, keyC, keyD, keyE, keyF, keyG,
          keyH, keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR, brandText,
          linearButtonMedia, relativeArrow);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message shows
    // exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RemoteBoxP1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so passing attachToParent
    // as true needs a non-null parent, or the addView call throws.
    View root = inflater.inflate(R.layout.fragment_remote_box_p1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the view was just attached, so a missing view throws after the root is
    // already in the parent.
    return bind(root);
  }
}
