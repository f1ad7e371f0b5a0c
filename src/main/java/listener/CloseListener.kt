/*
 * A no-op base that callers subclass to override onClose; TargetPrompt calls it on every dismiss.
 */
package listener

/**
 * Told when a prompt closes; this one does nothing more.
 */
open class CloseListener {
    open fun onClose() {}
}
