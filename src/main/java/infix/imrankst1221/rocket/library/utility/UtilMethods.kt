/*
 * Shares a message as plain text through a system chooser titled Share; the chooser wraps the
 * ACTION_SEND intent.
 */
package infix.imrankst1221.rocket.library.utility

import android.content.Context
import android.content.Intent

object UtilMethods {

    fun shareTheApp(context: Context, message: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, message)
        context.startActivity(Intent.createChooser(intent, "Share"))
    }
}
