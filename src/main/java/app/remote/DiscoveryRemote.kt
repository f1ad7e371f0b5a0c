package app.remote

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialog.DeviceCodeDialog
import atvremote.AtvRemoteClient
import atvremote.AtvRemoteListener
import com.veltavo.atv.remote.RemoteDirection
import com.veltavo.atv.remote.RemoteKeyCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import remote.control.RemoteControl
import remote.control.RemoteManager

/**
 * Sends keys through AtvRemoteClient. connect() opens the session. When the TV asks for a secret a
 * dialog is shown, and submitPairingCode passes a code to the client.
 */
class DiscoveryRemote(ip: String) : RemoteControl {

    /**
     * The ip is used as the host unchanged; no port is added here.
     */
    private var host: String = "@@ip@@".replace("@@ip@@", ip)

    private var remoteClient: AtvRemoteClient = AtvRemoteClient()

    private fun sendKey(keyCode: RemoteKeyCode) {
        // Each press runs as its own coroutine on the IO pool, off the caller's thread, so presses
        // in quick succession are not guaranteed to reach the client in order. GlobalScope ties
        // none of them to a lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            remoteClient.sendKeyEvent(
                keyCode,
                RemoteDirection.SHORT
            )
        }
    }

    fun disconnect() {
        remoteClient.disconnect()
    }

    /**
     * Every call starts a new thread, so calling it twice starts two connection attempts.
     */
    fun connect(context: Context) {
        Thread(Runnable {
            connectRemote(this, context)
        }).start()
    }

    private fun connectRemote(discoveryRemote: DiscoveryRemote, context: Context) {
        // Any exception from connect is printed, and the remote manager is reset with the same
        // context, as on disconnect.
        try {
            discoveryRemote.remoteClient.connect(
                    context,
                    discoveryRemote.host,
                    object : AtvRemoteListener {
                        override fun onDisconnect() {
                            println("ATV onDisconnect")
                            RemoteManager.instance.reset(context)
                        }

                        override fun onConnected() {
                            println("ATV onConnected")
                            // Local broadcast, so only receivers in this app registered for this
                            // action see it.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.REMOTE_INITIALIZED"))
                        }

                        override fun onSecretRequested() {
                            println("ATV onSecretRequested")
                            // Listener callbacks may arrive off the main thread; showing the
                            // dialog is a UI call, so it is moved to Main.
                            GlobalScope.launch(Dispatchers.Main) {
                                DeviceCodeDialog.show(context)
                            }
                        }
                    }
            )
        } catch (e: Exception) {
            println("ATV Exception : ${e.message}")
            RemoteManager.instance.reset(context)
        }
    }

    fun submitPairingCode(pairingCode: String) {
        remoteClient.sendCode(pairingCode)
    }

    override fun red() {
        sendKey(RemoteKeyCode.KEYCODE_PROG_RED)
    }

    /**
     * Channel keys map to the D-pad: channelDown matches down() and channelUp matches up().
     */
    override fun channelDown() {
        sendKey(RemoteKeyCode.KEYCODE_DPAD_DOWN)
    }

    override fun digit0() {
        sendKey(RemoteKeyCode.KEYCODE_0)
    }

    override fun rewind() {
        sendKey(RemoteKeyCode.KEYCODE_MEDIA_SKIP_BACKWARD)
    }

    override fun home() {
        sendKey(RemoteKeyCode.KEYCODE_HOME)
    }

    override fun digit9() {
        sendKey(RemoteKeyCode.KEYCODE_9)
    }

    override fun mute() {
        sendKey(RemoteKeyCode.KEYCODE_MUTE)
    }

    override fun up() {
        sendKey(RemoteKeyCode.KEYCODE_DPAD_UP)
    }

    override fun fastForward() {
        sendKey(RemoteKeyCode.KEYCODE_MEDIA_SKIP_FORWARD)
    }

    override fun digit8() {
        sendKey(RemoteKeyCode.KEYCODE_8)
    }

    /**
     * Same key as back().
     */
    override fun exit() {
        sendKey(RemoteKeyCode.KEYCODE_BACK)
    }

    override fun digit7() {
        sendKey(RemoteKeyCode.KEYCODE_7)
    }

    override fun digit6() {
        sendKey(RemoteKeyCode.KEYCODE_6)
    }

    override fun back() {
        sendKey(RemoteKeyCode.KEYCODE_BACK)
    }

    override fun channelUp() {
        sendKey(RemoteKeyCode.KEYCODE_DPAD_UP)
    }

    override fun ok() {
        sendKey(RemoteKeyCode.KEYCODE_ENTER)
    }

    override fun pause() {
        sendKey(RemoteKeyCode.KEYCODE_MEDIA_PAUSE)
    }

    override fun down() {
        sendKey(RemoteKeyCode.KEYCODE_DPAD_DOWN)
    }

    override fun blue() {
        sendKey(RemoteKeyCode.KEYCODE_PROG_BLUE)
    }

    override fun volumeUp() {
        sendKey(RemoteKeyCode.KEYCODE_VOLUME_UP)
    }

    override fun digit5() {
        sendKey(RemoteKeyCode.KEYCODE_5)
    }

    override fun source() {
        sendKey(RemoteKeyCode.KEYCODE_TV_INPUT)
    }

    override fun power() {
        sendKey(RemoteKeyCode.KEYCODE_POWER)
    }

    override fun right() {
        sendKey(RemoteKeyCode.KEYCODE_DPAD_RIGHT)
    }

    override fun digit3() {
        sendKey(RemoteKeyCode.KEYCODE_3)
    }

    override fun digit4() {
        sendKey(RemoteKeyCode.KEYCODE_4)
    }

    override fun left() {
        sendKey(RemoteKeyCode.KEYCODE_DPAD_LEFT)
    }

    override fun yellow() {
        sendKey(RemoteKeyCode.KEYCODE_PROG_YELLOW)
    }

    override fun digit2() {
        sendKey(RemoteKeyCode.KEYCODE_2)
    }

    override fun menu() {
        sendKey(RemoteKeyCode.KEYCODE_MENU)
    }

    override fun green() {
        sendKey(RemoteKeyCode.KEYCODE_PROG_GREEN)
    }

    override fun stop() {
        sendKey(RemoteKeyCode.KEYCODE_MEDIA_STOP)
    }

    override fun volumeDown() {
        sendKey(RemoteKeyCode.KEYCODE_VOLUME_DOWN)
    }

    /**
     * Sends only the play key; pause() sends the separate pause key.
     */
    override fun playPause() {
        sendKey(RemoteKeyCode.KEYCODE_MEDIA_PLAY)
    }

    override fun digit1() {
        sendKey(RemoteKeyCode.KEYCODE_1)
    }
}
