/*
 * Turns each RemoteControl button into an Android key code and sends it as a short press through
 * one AndroidRemoteClient kept for the object's lifetime. connect starts a new thread that opens
 * the session and registers a listener, which handles three connection events. A drop, like an
 * exception from connect, resets RemoteManager. A successful connection sends a local broadcast. A
 * secret request shows DeviceCodeDialog on the main thread. The code entered there comes back
 * through submitPairingCode to the same client, so pairing only works on the instance whose
 * connect asked for it.
 */
package app.remote

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialog.DeviceCodeDialog
import androidtv.AndroidRemoteClient
import androidtv.AndroidRemoteListener
import com.veltavo.atv.remote.KeyCode
import com.veltavo.atv.remote.KeyPress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import remote.control.RemoteControl
import remote.control.RemoteManager

/**
 * Sends keys through AndroidRemoteClient. connect() opens the session. When the TV asks for a secret a
 * dialog is shown, and submitPairingCode passes a code to the client.
 */
class DiscoveryRemote(ip: String) : RemoteControl {

    /**
     * The template holds nothing but the placeholder, so host ends up equal to ip.
     */
    private var host: String = "@@ip@@".replace("@@ip@@", ip)

    /**
     * The single client used by connect, sendKey, sendSecret and disconnect, so the session state
     * lives here between those calls.
     */
    private var remoteClient: AndroidRemoteClient = AndroidRemoteClient()

    /**
     * Each press is its own fire-and-forget coroutine on GlobalScope with the IO dispatcher, so
     * the calling thread does not wait on the network. Nothing here waits for a result, and
     * nothing orders two presses sent close together.
     */
    private fun sendKey(keyCode: KeyCode) {
        GlobalScope.launch(Dispatchers.IO) {
            remoteClient.sendKey(
                keyCode,
                KeyPress.SHORT
            )
        }
    }

    /**
     * Uses the same client as connect, so it ends the session that connect opened on this
     * instance.
     */
    fun disconnect() {
        remoteClient.disconnect()
    }

    /**
     * Every call starts another plain thread, so the blocking connect and the listener setup stay
     * off the caller's thread.
     */
    fun connect(context: Context) {
        Thread(Runnable {
            connectRemote(context)
        }).start()
    }

    private fun connectRemote(context: Context) {
        // Any exception from connect is logged and then handled just like onDisconnect, by
        // resetting RemoteManager.
        try {
            remoteClient.connect(
                    context,
                    host,
                    object : AndroidRemoteListener {
                        override fun onDisconnect() {
                            println("ATV onDisconnect")
                            // Same reset as in the catch below, so a dropped session and a failed
                            // connect are handled alike.
                            RemoteManager.reset(context)
                        }

                        override fun onConnected() {
                            println("ATV onConnected")
                            // LocalBroadcastManager delivers only inside this app, and receivers
                            // must register for exactly this action string.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        }

                        override fun onSecretRequested() {
                            println("ATV onSecretRequested")
                            // The callback runs on whatever thread the client uses, and a dialog
                            // needs the main thread, so showing it is moved to Dispatchers.Main.
                            GlobalScope.launch(Dispatchers.Main) {
                                DeviceCodeDialog.show(context)
                            }
                        }
                    }
            )
        } catch (e: Exception) {
            println("ATV Exception : ${e.message}")
            RemoteManager.reset(context)
        }
    }

    /**
     * Expects the code the user typed into DeviceCodeDialog after onSecretRequested fired on this
     * instance's connection.
     */
    fun submitPairingCode(pairingCode: String) {
        remoteClient.sendSecret(pairingCode)
    }

    override fun red() {
        sendKey(KeyCode.KEYCODE_PROG_RED)
    }

    override fun channelDown() {
        sendKey(KeyCode.KEYCODE_DPAD_DOWN)
    }

    override fun digit0() {
        sendKey(KeyCode.KEYCODE_0)
    }

    override fun rewind() {
        sendKey(KeyCode.KEYCODE_MEDIA_SKIP_BACKWARD)
    }

    override fun home() {
        sendKey(KeyCode.KEYCODE_HOME)
    }

    override fun digit9() {
        sendKey(KeyCode.KEYCODE_9)
    }

    override fun mute() {
        sendKey(KeyCode.KEYCODE_MUTE)
    }

    override fun up() {
        sendKey(KeyCode.KEYCODE_DPAD_UP)
    }

    override fun fastForward() {
        sendKey(KeyCode.KEYCODE_MEDIA_SKIP_FORWARD)
    }

    override fun digit8() {
        sendKey(KeyCode.KEYCODE_8)
    }

    /**
     * exit and back both send KEYCODE_BACK.
     */
    override fun exit() {
        sendKey(KeyCode.KEYCODE_BACK)
    }

    override fun digit7() {
        sendKey(KeyCode.KEYCODE_7)
    }

    override fun digit6() {
        sendKey(KeyCode.KEYCODE_6)
    }

    override fun back() {
        sendKey(KeyCode.KEYCODE_BACK)
    }

    /**
     * channelUp and channelDown send the D-pad up and down keys, the same codes as up() and
     * down().
     */
    override fun channelUp() {
        sendKey(KeyCode.KEYCODE_DPAD_UP)
    }

    override fun ok() {
        sendKey(KeyCode.KEYCODE_ENTER)
    }

    override fun pause() {
        sendKey(KeyCode.KEYCODE_MEDIA_PAUSE)
    }

    override fun down() {
        sendKey(KeyCode.KEYCODE_DPAD_DOWN)
    }

    override fun blue() {
        sendKey(KeyCode.KEYCODE_PROG_BLUE)
    }

    override fun volumeUp() {
        sendKey(KeyCode.KEYCODE_VOLUME_UP)
    }

    override fun digit5() {
        sendKey(KeyCode.KEYCODE_5)
    }

    override fun source() {
        sendKey(KeyCode.KEYCODE_TV_INPUT)
    }

    override fun power() {
        sendKey(KeyCode.KEYCODE_POWER)
    }

    override fun right() {
        sendKey(KeyCode.KEYCODE_DPAD_RIGHT)
    }

    override fun digit3() {
        sendKey(KeyCode.KEYCODE_3)
    }

    override fun digit4() {
        sendKey(KeyCode.KEYCODE_4)
    }

    override fun left() {
        sendKey(KeyCode.KEYCODE_DPAD_LEFT)
    }

    override fun yellow() {
        sendKey(KeyCode.KEYCODE_PROG_YELLOW)
    }

    override fun digit2() {
        sendKey(KeyCode.KEYCODE_2)
    }

    override fun menu() {
        sendKey(KeyCode.KEYCODE_MENU)
    }

    override fun green() {
        sendKey(KeyCode.KEYCODE_PROG_GREEN)
    }

    override fun stop() {
        sendKey(KeyCode.KEYCODE_MEDIA_STOP)
    }

    override fun volumeDown() {
        sendKey(KeyCode.KEYCODE_VOLUME_DOWN)
    }

    /**
     * Sends KEYCODE_MEDIA_PLAY, while pause() sends KEYCODE_MEDIA_PAUSE.
     */
    override fun playPause() {
        sendKey(KeyCode.KEYCODE_MEDIA_PLAY)
    }

    override fun digit1() {
        sendKey(KeyCode.KEYCODE_1)
    }
}
