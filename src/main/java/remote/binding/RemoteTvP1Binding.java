/*
 * Wraps the view tree of the fragment_remote_tv_p1 layout in one object whose final fields point
 * straight at its buttons, label, image, containers and web view. inflate builds that tree from
 * the layout resource and passes it to bind, and bind can also be called directly on a tree the
 * caller already holds. bind resolves every required id in a fixed order. It either returns a
 * binding whose view fields are all non-null or throws naming the first id it could not find. The
 * object holds view references only and keeps no other state.
 */
package remote.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsavo.universal.R;

import util.ViewFinder;

/**
 * Instances come only from bind, since the constructor is private, and each one holds one
 * reference per view the layout is required to contain.
 */
public final class RemoteTvP1Binding {
  /**
   * Top of the bound tree, exposed through getRoot; bind casts the given root to RelativeLayout,
   * so the layout's top element must be one.
   */
  private final RelativeLayout rootView;

  public final ImageButton buttonBack;

  public final ImageButton buttonBlue;

  public final ImageButton buttonBottom;

  public final ImageButton buttonGreen;

  public final ImageButton buttonHome;

  public final ImageButton buttonInput;

  public final ImageButton buttonLeft;

  public final ImageButton buttonMute;

  /**
   * Typed as a plain Button, unlike the ImageButton fields around it, so the view with id
   * button_ok is looked up as a Button.
   */
  public final Button buttonOk;

  public final ImageButton buttonPower;

  public final ImageButton buttonProgMinus;

  public final ImageButton buttonProgPlus;

  public final ImageButton buttonRed;

  public final ImageButton buttonRight;

  public final ImageButton buttonToolMenu;

  public final ImageButton buttonTools;

  public final ImageButton buttonTop;

  public final ImageButton buttonVolMinus;

  public final ImageButton buttonVolPlus;

  public final ImageButton buttonYellow;

  public final TextView deviceName;

  public final ImageView imageBgTriangle;

  public final LinearLayout linearButtonColor;

  public final LinearLayout pubLayout;

  public final RelativeLayout relativeArrow;

  /**
   * Typed as LinearLayout, as are relativeProg and relativeVolume, whatever their prefix suggests;
   * among the containers only relativeArrow is a RelativeLayout.
   */
  public final LinearLayout relativeHomeContainer;

  public final LinearLayout relativeProg;

  public final LinearLayout relativeVolume;

  public final WebView webview;

  /**
   * Called only from bind after every lookup has succeeded, so it stores its arguments without
   * checks. The parameter order must match the call in bind exactly: many neighbouring parameters
   * share the ImageButton type, so a swap would still compile while wiring views to the wrong
   * fields.
   */
  private RemoteTvP1Binding(RelativeLayout rootView, ImageButton buttonBack,
      ImageButton buttonBlue, ImageButton buttonBottom, ImageButton buttonGreen,
      ImageButton buttonHome, ImageButton buttonInput, ImageButton buttonLeft,
      ImageButton buttonMute, Button buttonOk, ImageButton buttonPower,
      ImageButton buttonProgMinus, ImageButton buttonProgPlus, ImageButton buttonRed,
      ImageButton buttonRight, ImageButton buttonToolMenu, ImageButton buttonTools,
      ImageButton buttonTop, ImageButton buttonVolMinus, ImageButton buttonVolPlus,
      ImageButton buttonYellow, TextView deviceName, ImageView imageBgTriangle,
      LinearLayout linearButtonColor, LinearLayout pubLayout, RelativeLayout relativeArrow,
      LinearLayout relativeHomeContainer, LinearLayout relativeProg, LinearLayout relativeVolume,
      WebView webview) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBlue = buttonBlue;
    this.buttonBottom = buttonBottom;
    this.buttonGreen = buttonGreen;
    this.buttonHome = buttonHome;
    this.buttonInput = buttonInput;
    this.buttonLeft = buttonLeft;
    this.buttonMute = buttonMute;
    this.buttonOk = buttonOk;
    this.buttonPower = buttonPower;
    this.buttonProgMinus = buttonProgMinus;
    this.buttonProgPlus = buttonProgPlus;
    this.buttonRed = buttonRed;
    this.buttonRight = buttonRight;
    this.buttonToolMenu = buttonToolMenu;
    this.buttonTools = buttonTools;
    this.buttonTop = buttonTop;
    this.buttonVolMinus = buttonVolMinus;
    this.buttonVolPlus = buttonVolPlus;
    this.buttonYellow = buttonYellow;
    this.deviceName = deviceName;
    this.imageBgTriangle = imageBgTriangle;
    this.linearButtonColor = linearButtonColor;
    this.pubLayout = pubLayout;
    this.relativeArrow = relativeArrow;
    this.relativeHomeContainer = relativeHomeContainer;
    this.relativeProg = relativeProg;
    this.relativeVolume = relativeVolume;
    this.webview = webview;
  }

  /**
   * Returns the very view that was passed to bind, or created by inflate, typed as RelativeLayout.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view under rootView by id, in field order. id is reassigned before each
   * lookup, so when a lookup returns null, breaking out of the labeled block leaves id holding the
   * one that failed, and the code after the block turns it into a resource name for the error.
   * Example: if button_back is found but button_blue is not, id equals R.id.button_blue at the
   * break and the message names that resource.
   */
  public static RemoteTvP1Binding bind(View rootView) {
    int id;
    // The block's end is reached only through a break, because the success path returns inside it,
    // so everything after the block is the failure path.
    missingId: {
      id = R.id.button_back;
      ImageButton buttonBack = ViewFinder.findView(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_blue;
      ImageButton buttonBlue = ViewFinder.findView(rootView, id);
      if (buttonBlue == null) {
        break missingId;
      }

      id = R.id.button_bottom;
      ImageButton buttonBottom = ViewFinder.findView(rootView, id);
      if (buttonBottom == null) {
        break missingId;
      }

      id = R.id.button_green;
      ImageButton buttonGreen = ViewFinder.findView(rootView, id);
      if (buttonGreen == null) {
        break missingId;
      }

      id = R.id.button_home;
      ImageButton buttonHome = ViewFinder.findView(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_input;
      ImageButton buttonInput = ViewFinder.findView(rootView, id);
      if (buttonInput == null) {
        break missingId;
      }

      id = R.id.button_left;
      ImageButton buttonLeft = ViewFinder.findView(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_mute;
      ImageButton buttonMute = ViewFinder.findView(rootView, id);
      if (buttonMute == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewFinder.findView(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_power;
      ImageButton buttonPower = ViewFinder.findView(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_prog_minus;
      ImageButton buttonProgMinus = ViewFinder.findView(rootView, id);
      if (buttonProgMinus == null) {
        break missingId;
      }

      id = R.id.button_prog_plus;
      ImageButton buttonProgPlus = ViewFinder.findView(rootView, id);
      if (buttonProgPlus == null) {
        break missingId;
      }

      id = R.id.button_red;
      ImageButton buttonRed = ViewFinder.findView(rootView, id);
      if (buttonRed == null) {
        break missingId;
      }

      id = R.id.button_right;
      ImageButton buttonRight = ViewFinder.findView(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.button_tool_menu;
      ImageButton buttonToolMenu = ViewFinder.findView(rootView, id);
      if (buttonToolMenu == null) {
        break missingId;
      }

      id = R.id.button_tools;
      ImageButton buttonTools = ViewFinder.findView(rootView, id);
      if (buttonTools == null) {
        break missingId;
      }

      id = R.id.button_top;
      ImageButton buttonTop = ViewFinder.findView(rootView, id);
      if (buttonTop == null) {
        break missingId;
      }

      id = R.id.button_vol_minus;
      ImageButton buttonVolMinus = ViewFinder.findView(rootView, id);
      if (buttonVolMinus == null) {
        break missingId;
      }

      id = R.id.button_vol_plus;
      ImageButton buttonVolPlus = ViewFinder.findView(rootView, id);
      if (buttonVolPlus == null) {
        break missingId;
      }

      id = R.id.button_yellow;
      ImageButton buttonYellow = ViewFinder.findView(rootView, id);
      if (buttonYellow == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewFinder.findView(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.image_bg_triangle;
      ImageView imageBgTriangle = ViewFinder.findView(rootView, id);
      if (imageBgTriangle == null) {
        break missingId;
      }

      id = R.id.linear_button_color;
      LinearLayout linearButtonColor = ViewFinder.findView(rootView, id);
      if (linearButtonColor == null) {
        break missingId;
      }

      id = R.id.pubLayout;
      LinearLayout pubLayout = ViewFinder.findView(rootView, id);
      if (pubLayout == null) {
        break missingId;
      }

      id = R.id.relative_arrow;
      RelativeLayout relativeArrow = ViewFinder.findView(rootView, id);
      if (relativeArrow == null) {
        break missingId;
      }

      id = R.id.relative_home_container;
      LinearLayout relativeHomeContainer = ViewFinder.findView(rootView, id);
      if (relativeHomeContainer == null) {
        break missingId;
      }

      id = R.id.relative_prog;
      LinearLayout relativeProg = ViewFinder.findView(rootView, id);
      if (relativeProg == null) {
        break missingId;
      }

      id = R.id.relative_volume;
      LinearLayout relativeVolume = ViewFinder.findView(rootView, id);
      if (relativeVolume == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewFinder.findView(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass; a root that is not a RelativeLayout fails
      // here with a ClassCastException rather than with the missing-id error.
      return new RemoteTvP1Binding((RelativeLayout) rootView, buttonBack, buttonBlue, buttonBottom,
          buttonGreen, buttonHome, buttonInput, buttonLeft, buttonMute, buttonOk, buttonPower,
          buttonProgMinus, buttonProgPlus, buttonRed, buttonRight, buttonToolMenu, buttonTools,
          buttonTop, buttonVolMinus, buttonVolPlus, buttonYellow, deviceName, imageBgTriangle,
          linearButtonColor, pubLayout, relativeArrow, relativeHomeContainer, relativeProg,
          relativeVolume, webview);
    }
    // Reached only after a break, with id set to the lookup that failed; getResourceName turns it
    // into the full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time rather than as a null dereference at some later use
    // of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * view to parent itself when attachToParent is true. This keeps the value passed to bind equal
   * to the inflated view, whereas inflating with attachToRoot true would return parent instead.
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  public static RemoteTvP1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remote_tv_p1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the tree already attached to
    // parent.
    return bind(root);
  }
}
