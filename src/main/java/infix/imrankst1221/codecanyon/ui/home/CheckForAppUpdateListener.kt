/*
 * Responds to Play Core install-state updates with a snackbar on the root container. Once the
 * download has finished it offers a restart that completes the update, and after a failure it
 * offers a retry. Every other status is ignored. The class implements a function type, so it can
 * be passed wherever a lambda taking an InstallState is expected.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import infix.imrankst1221.codecanyon.R

internal class CheckForAppUpdateListener(private val outer: CheckForAppUpdate) : (InstallState) -> Unit {

    override fun invoke(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                // Indefinite, so the prompt stays until the user taps restart.
                val snackbar = Snackbar.make(
                        outer.activity.findViewById<View>(R.id.root_container),
                        "Update download finished!",
                        Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Update restart!") {
                    outer.appUpdateManager.completeUpdate()
                }
                snackbar.setActionTextColor(ContextCompat.getColor(outer.activity, R.color.colorAccent))
                snackbar.show()
            }
            InstallStatus.FAILED -> {
                val snackbar = Snackbar.make(
                        outer.activity.findViewById<View>(R.id.root_container),
                        "Update download failed!",
                        Snackbar.LENGTH_LONG)
                // Retry goes back through the activity's checkForAppUpdate. Because this snackbar
                // uses LENGTH_LONG, it disappears on its own if the user doesn't tap it, unlike
                // the indefinite download prompt.
                snackbar.setAction("Update retry!") {
                    outer.activity.checkForAppUpdate()
                }
                snackbar.setActionTextColor(ContextCompat.getColor(outer.activity, R.color.colorAccent))
                snackbar.show()
            }
            else -> {
            }
        }
    }
}
