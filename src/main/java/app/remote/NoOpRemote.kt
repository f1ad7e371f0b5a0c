package app.remote

import remote.control.RemoteControl

/**
 * The remote RemoteManager holds while nothing is connected: every key is ignored.
 */
class NoOpRemote : RemoteControl
