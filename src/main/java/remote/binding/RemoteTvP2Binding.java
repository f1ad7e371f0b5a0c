/*
 * Binds the fragment_remote_tv_p2 layout to one object with a final field per required view: ten
 * digit buttons, media and colour buttons, power, a device name label, an image and two
 * containers. inflate creates the tree from that layout and passes it to bind. bind resolves every
 * id in a fixed order and either returns a filled object or throws naming the first id it could
 * not find. Several ids repeat those bound for the first layout, such as button_power, the colour
 * buttons, device_name, image_bg_triangle and linear_button_color, but each binding looks them up
 * only from the root it is given.
 */
package remote.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsavo.universal.R;

import util.ViewFinder;

/**
 * Instances come only from bind through the private constructor, and they hold view references and
 * nothing else.
 */
public final class RemoteTvP2Binding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be one.
   */
  private final RelativeLayout rootView;

  /**
   * buttonDigit0 to buttonDigit9 are bound from ids button_0 to button_9, so each field's digit
   * matches its id suffix one to one.
   */
  public final Button buttonDigit0;

  public final Button buttonDigit1;

  public final Button buttonDigit2;

  public final Button buttonDigit3;

  public final Button buttonDigit4;

  public final Button buttonDigit5;

  public final Button buttonDigit6;

  public final Button buttonDigit7;

  public final Button buttonDigit8;

  public final Button buttonDigit9;

  /**
   * From here on, the media, colour and power controls are ImageButtons, unlike the digit Buttons
   * above.
   */
  public final ImageButton buttonBackward;

  public final ImageButton buttonBlue;

  public final ImageButton buttonForward;

  public final ImageButton buttonGreen;

  public final ImageButton buttonPause;

  public final ImageButton buttonPlay;

  public final ImageButton buttonPower;

  public final ImageButton buttonRed;

  public final ImageButton buttonStop;

  public final ImageButton buttonYellow;

  public final TextView deviceName;

  public final ImageView imageBgTriangle;

  public final LinearLayout linearButtonColor;

  public final LinearLayout linearButtonMedia;

  /**
   * Stores the views bind found, without checks. With ten Button parameters in a row, a reordering
   * here or in the call in bind would still compile while wiring digits to the wrong fields.
   */
  private RemoteTvP2Binding(RelativeLayout rootView, Button buttonDigit0, Button buttonDigit1,
      Button buttonDigit2, Button buttonDigit3, Button buttonDigit4, Button buttonDigit5,
      Button buttonDigit6, Button buttonDigit7, Button buttonDigit8, Button buttonDigit9,
      ImageButton buttonBackward, ImageButton buttonBlue, ImageButton buttonForward,
      ImageButton buttonGreen, ImageButton buttonPause, ImageButton buttonPlay,
      ImageButton buttonPower, ImageButton buttonRed, ImageButton buttonStop,
      ImageButton buttonYellow, TextView deviceName, ImageView imageBgTriangle,
      LinearLayout linearButtonColor, LinearLayout linearButtonMedia) {
    this.rootView = rootView;
    this.buttonDigit0 = buttonDigit0;
    this.buttonDigit1 = buttonDigit1;
    this.buttonDigit2 = buttonDigit2;
    this.buttonDigit3 = buttonDigit3;
    this.buttonDigit4 = buttonDigit4;
    this.buttonDigit5 = buttonDigit5;
    this.buttonDigit6 = buttonDigit6;
    this.buttonDigit7 = buttonDigit7;
    this.buttonDigit8 = buttonDigit8;
    this.buttonDigit9 = buttonDigit9;
    this.buttonBackward = buttonBackward;
    this.buttonBlue = buttonBlue;
    this.buttonForward = buttonForward;
    this.buttonGreen = buttonGreen;
    this.buttonPause = buttonPause;
    this.buttonPlay = buttonPlay;
    this.buttonPower = buttonPower;
    this.buttonRed = buttonRed;
    this.buttonStop = buttonStop;
    this.buttonYellow = buttonYellow;
    this.deviceName = deviceName;
    this.imageBgTriangle = imageBgTriangle;
    this.linearButtonColor = linearButtonColor;
    this.linearButtonMedia = linearButtonMedia;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Follows the same first-failure lookup as the other bind methods: id is reassigned before each
   * lookup, and a null result breaks out of the labeled block with id still naming that view.
   * Example: a layout lacking button_stop gets through buttonDigit0 to buttonRed, then breaks with
   * id equal to R.id.button_stop, so the error names that resource and no object is built.
   */
  public static RemoteTvP2Binding bind(View rootView) {
    int id;
    missingId: {
      // The layout must contain views carrying exactly these ids, or bind throws.
      id = R.id.button_0;
      Button buttonDigit0 = ViewFinder.findView(rootView, id);
      if (buttonDigit0 == null) {
        break missingId;
      }

      id = R.id.button_1;
      Button buttonDigit1 = ViewFinder.findView(rootView, id);
      if (buttonDigit1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button buttonDigit2 = ViewFinder.findView(rootView, id);
      if (buttonDigit2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      Button buttonDigit3 = ViewFinder.findView(rootView, id);
      if (buttonDigit3 == null) {
        break missingId;
      }

      id = R.id.button_4;
      Button buttonDigit4 = ViewFinder.findView(rootView, id);
      if (buttonDigit4 == null) {
        break missingId;
      }

      id = R.id.button_5;
      Button buttonDigit5 = ViewFinder.findView(rootView, id);
      if (buttonDigit5 == null) {
        break missingId;
      }

      id = R.id.button_6;
      Button buttonDigit6 = ViewFinder.findView(rootView, id);
      if (buttonDigit6 == null) {
        break missingId;
      }

      id = R.id.button_7;
      Button buttonDigit7 = ViewFinder.findView(rootView, id);
      if (buttonDigit7 == null) {
        break missingId;
      }

      id = R.id.button_8;
      Button buttonDigit8 = ViewFinder.findView(rootView, id);
      if (buttonDigit8 == null) {
        break missingId;
      }

      id = R.id.button_9;
      Button buttonDigit9 = ViewFinder.findView(rootView, id);
      if (buttonDigit9 == null) {
        break missingId;
      }

      id = R.id.button_backward;
      ImageButton buttonBackward = ViewFinder.findView(rootView, id);
      if (buttonBackward == null) {
        break missingId;
      }

      id = R.id.button_blue;
      ImageButton buttonBlue = ViewFinder.findView(rootView, id);
      if (buttonBlue == null) {
        break missingId;
      }

      id = R.id.button_forward;
      ImageButton buttonForward = ViewFinder.findView(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = R.id.button_green;
      ImageButton buttonGreen = ViewFinder.findView(rootView, id);
      if (buttonGreen == null) {
        break missingId;
      }

      id = R.id.button_pause;
      ImageButton buttonPause = ViewFinder.findView(rootView, id);
      if (buttonPause == null) {
        break missingId;
      }

      id = R.id.button_play;
      ImageButton buttonPlay = ViewFinder.findView(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_power;
      ImageButton buttonPower = ViewFinder.findView(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_red;
      ImageButton buttonRed = ViewFinder.findView(rootView, id);
      if (buttonRed == null) {
        break missingId;
      }

      id = R.id.button_stop;
      ImageButton buttonStop = ViewFinder.findView(rootView, id);
      if (buttonStop == null) {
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

      id = R.id.linear_button_media;
      LinearLayout linearButtonMedia = ViewFinder.findView(rootView, id);
      if (linearButtonMedia == null) {
        break missingId;
      }

      // Reached only when all 24 lookups have succeeded; the cast can still throw
      // ClassCastException if the root is of another type.
      return new RemoteTvP2Binding((RelativeLayout) rootView, buttonDigit0, buttonDigit1,
          buttonDigit2, buttonDigit3, buttonDigit4, buttonDigit5, buttonDigit6, buttonDigit7,
          buttonDigit8, buttonDigit9, buttonBackward, buttonBlue, buttonForward, buttonGreen,
          buttonPause, buttonPlay, buttonPower, buttonRed, buttonStop, buttonYellow, deviceName,
          imageBgTriangle, linearButtonColor, linearButtonMedia);
    }
    // Reached only through a break; turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent supplies layout parameters only, and the view is added to it manually when
   * attachToParent is true; a null parent with attachToParent true fails at addView.
   */
  public static RemoteTvP2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remote_tv_p2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
