/*
 * Handles clicks on the left menu button. It first moves the shared navigation drawer to the edge
 * chosen by the RTL_MOOD preference, then runs the action named by the LEFT_MENU preference, which
 * defaults to LEFT_SLIDER. The slider action toggles the drawer 100 ms later; the other actions
 * reload, share an app link, return to the base page or exit. LEFT_HIDE and unknown values do
 * nothing.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.os.Handler
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import infix.imrankst1221.codecanyon.R
import infix.imrankst1221.rocket.library.utility.PreferenceUtils
import infix.imrankst1221.rocket.library.utility.UtilMethods

internal class LeftMenuClickListener(val activity: HomeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        var menuSide = GravityCompat.START
        val navigationView = activity.findViewById<NavigationView>(R.id.navigation_view)
        // The navigation view's own params are reused: new ones would drop the drawer's open state.
        val params = navigationView.layoutParams as DrawerLayout.LayoutParams

        // With RTL_MOOD on, this drawer goes on END, and with it off, on START. The drawer's
        // gravity and menuSide must match, because DrawerLayout finds the drawer to toggle by its
        // gravity.
        val isRtlMood = PreferenceUtils.getInstance().getBooleanValue("RTL_MOOD", false)
        if (isRtlMood) {
            menuSide = GravityCompat.END
            params.gravity = GravityCompat.END
            navigationView.layoutParams = params
        } else {
            menuSide = GravityCompat.START
            params.gravity = GravityCompat.START
            navigationView.layoutParams = params
        }

        when (PreferenceUtils.getInstance().getStringValue("LEFT_MENU", "LEFT_SLIDER")) {
            "LEFT_SLIDER" -> Handler().postDelayed(LeftDrawerToggleRunnable(this, menuSide), 100)
            "LEFT_RELOAD" -> activity.webviewReload()
            "LEFT_SHARE" -> {
                val message = "Download " + activity.getString(R.string.app_name) + " app from play store. Click here: https://play.google.com/store/apps/details?id=" + activity.packageName + "/"
                UtilMethods.shareTheApp(activity.mContext, message)
            }
            "LEFT_HOME" -> {
                activity.isViewLoaded = false
                activity.loadBaseWebView()
            }
            "LEFT_EXIT" -> activity.exitHomeScreen()
            "LEFT_HIDE" -> { }
            else -> { }
        }
    }
}
