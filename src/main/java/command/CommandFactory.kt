/*
 * Loads the IR code table for the given config once, at construction, and looks up key names in
 * it. A key the table lacks gives null.
 */
package command

import android.content.Context
import remote.codes.IrCodes

/**
 * The IR codes of one config of a brand, picked in MainActivity's spinner. While it is
 * RemoteManager.commandFactory, IrRemote sends its codes.
 */
class CommandFactory(context: Context, config: Int) {

    private val codes = IrCodes.codes(config)

    fun command(key: String): String? = codes[key]
}
