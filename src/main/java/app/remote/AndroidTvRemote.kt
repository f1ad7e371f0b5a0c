/*
 * Adapts the RemoteControl button set to an Android TV remote client. The constructor fixes the
 * target address, and initSonyAndroid connects on a background thread. Each button method maps to
 * one KeyCode, sent as a short press from an IO coroutine. Connection events come back through the
 * listener: a secret request opens a dialog on the main thread, a disconnect or a connect failure
 * resets RemoteManager, and a successful connect is announced with a local broadcast.
 */
package app.remote

import android.content.Context
import android.content.Intent
import androidtv.AndroidRemoteClient
import androidtv.AndroidRemoteListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialog.DeviceNameDialog
import com.veltavo.atv.remote.KeyCode
import com.veltavo.atv.remote.KeyPress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import remote.control.RemoteControl
import remote.control.RemoteManager

/**
 * Android TV remote control implementation
 */
class AndroidTvRemote(ip: String) : RemoteControl {

  private var ip = "@@ip@@"

  init {
    this.ip = this.ip.replace("@@ip@@", ip)
  }

  /**
   * One client instance is shared by connecting, pairing, disconnecting and every key send made
   * through this object.
   */
  private val client = AndroidRemoteClient()

  private fun sendCommand(keyCode: KeyCode) {
    // Each press gets its own coroutine on the multi-threaded IO dispatcher, so rapid presses
    // leave the caller's thread at once but are not guaranteed to go out in the order pressed.
    GlobalScope.launch(Dispatchers.IO) {
      client.sendKey(keyCode, KeyPress.SHORT)
    }
  }

  fun disconnect() {
    // Runs on the caller's thread, unlike key sends.
    client.disconnect()
  }

  /**
   * Connects to the TV on a background thread
   */
  fun initSonyAndroid(context: Context) {
    // The caller is not blocked while connect runs, and an exception from connect is caught below
    // and handled like a disconnect.
    Thread {
      try {
        println("------ start sony connect watch atv")
        client.connect(context, ip, object : AndroidRemoteListener {
          override fun onSecretRequested() {
            println("ATV onSecretRequested")
            // The dialog touches UI, so it is posted to the main dispatcher rather than shown on
            // whatever thread delivers the callback.
            GlobalScope.launch(Dispatchers.Main) {
              DeviceNameDialog.show(context)
            }
          }

          override fun onDisconnect() {
            println("ATV onDisconnect")
            RemoteManager.reset(context)
          }

          override fun onConnected() {
            println("ATV onConnected")
            // Only receivers registered through LocalBroadcastManager in this process see this
            // action.
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
          }
        })
      } catch (e: Exception) {
        println("ATV Exception : " + e.message)
        RemoteManager.reset(context)
      }
    }.start()
  }

  fun sendSecret(code: String) {
    // The code is passed through unchanged; no format check happens here.
    client.sendSecret(code)
  }

  override fun red() {
    sendCommand(KeyCode.KEYCODE_PROG_RED)
  }

  /**
   * The channel keys map to D-pad down/up here. pause, stop and playPause send PAUSE, STOP and
   * PLAY, and menu sends MENU rather than HOME.
   */
  override fun channelDown() {
    sendCommand(KeyCode.KEYCODE_DPAD_DOWN)
  }

  override fun digit0() {
    sendCommand(KeyCode.KEYCODE_0)
  }

  override fun rewind() {
    // Media skip keycodes, not rewind or fast-forward ones, back this button and fastForward().
    sendCommand(KeyCode.KEYCODE_MEDIA_SKIP_BACKWARD)
  }

  override fun home() {
    sendCommand(KeyCode.KEYCODE_HOME)
  }

  override fun digit9() {
    sendCommand(KeyCode.KEYCODE_9)
  }

  override fun mute() {
    sendCommand(KeyCode.KEYCODE_MUTE)
  }

  override fun up() {
    sendCommand(KeyCode.KEYCODE_DPAD_UP)
  }

  override fun fastForward() {
    sendCommand(KeyCode.KEYCODE_MEDIA_SKIP_FORWARD)
  }

  override fun digit8() {
    sendCommand(KeyCode.KEYCODE_8)
  }

  override fun back() {
    sendCommand(KeyCode.KEYCODE_BACK)
  }

  override fun digit7() {
    sendCommand(KeyCode.KEYCODE_7)
  }

  override fun digit6() {
    sendCommand(KeyCode.KEYCODE_6)
  }

  override fun exit() {
    // Same key as back().
    sendCommand(KeyCode.KEYCODE_BACK)
  }

  override fun channelUp() {
    sendCommand(KeyCode.KEYCODE_DPAD_UP)
  }

  override fun ok() {
    // ENTER, not a D-pad center key, confirms a selection.
    sendCommand(KeyCode.KEYCODE_ENTER)
  }

  override fun pause() {
    sendCommand(KeyCode.KEYCODE_MEDIA_PAUSE)
  }

  override fun down() {
    sendCommand(KeyCode.KEYCODE_DPAD_DOWN)
  }

  override fun blue() {
    sendCommand(KeyCode.KEYCODE_PROG_BLUE)
  }

  override fun volumeUp() {
    sendCommand(KeyCode.KEYCODE_VOLUME_UP)
  }

  override fun digit5() {
    sendCommand(KeyCode.KEYCODE_5)
  }

  override fun source() {
    sendCommand(KeyCode.KEYCODE_TV_INPUT)
  }

  override fun power() {
    sendCommand(KeyCode.KEYCODE_POWER)
  }

  override fun right() {
    sendCommand(KeyCode.KEYCODE_DPAD_RIGHT)
  }

  override fun digit3() {
    sendCommand(KeyCode.KEYCODE_3)
  }

  override fun digit4() {
    sendCommand(KeyCode.KEYCODE_4)
  }

  override fun left() {
    sendCommand(KeyCode.KEYCODE_DPAD_LEFT)
  }

  override fun yellow() {
    sendCommand(KeyCode.KEYCODE_PROG_YELLOW)
  }

  override fun digit2() {
    sendCommand(KeyCode.KEYCODE_2)
  }

  override fun menu() {
    sendCommand(KeyCode.KEYCODE_MENU)
  }

  override fun green() {
    sendCommand(KeyCode.KEYCODE_PROG_GREEN)
  }

  override fun stop() {
    sendCommand(KeyCode.KEYCODE_MEDIA_STOP)
  }

  override fun volumeDown() {
    sendCommand(KeyCode.KEYCODE_VOLUME_DOWN)
  }

  override fun playPause() {
    sendCommand(KeyCode.KEYCODE_MEDIA_PLAY)
  }

  override fun digit1() {
    sendCommand(KeyCode.KEYCODE_1)
  }
}
