/*
 * Checks with the Play Core update manager for a newer build in the store and, if a flexible
 * update is both available and allowed, starts the update flow under request code 101. The
 * constructor registers an install-state listener on the same manager, so a flow started by any
 * later call to check reports its progress to that listener.
 */
package infix.imrankst1221.codecanyon.ui.home

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Starts a flexible in-app update when the store has one. */
internal class CheckForAppUpdate(val activity: HomeActivity, val appUpdateManager: AppUpdateManager) {

    init {
        appUpdateManager.registerListener(CheckForAppUpdateListener(this)::invoke)
    }

    fun check() {
        // The info task completes asynchronously, and only a success listener is attached, so a
        // failed query does nothing. When no update is available, or flexible updates are not
        // allowed, nothing is started either.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                appUpdateManager.startUpdateFlowForResult(
                        info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), UPDATE_REQUEST_CODE)
            }
        }
    }

    companion object {
        const val UPDATE_REQUEST_CODE = 101
    }
}
