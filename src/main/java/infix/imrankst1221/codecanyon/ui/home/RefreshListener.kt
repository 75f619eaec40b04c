/*
 * On a pull-to-refresh, reloads the web view and schedules RefreshDoneRunnable to clear the
 * spinner 2000 ms later, however far the reload has got.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.os.Handler
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import infix.imrankst1221.codecanyon.R

internal class RefreshListener(val activity: HomeActivity): SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.findViewById<WebView>(R.id.web_view).reload()
        Handler().postDelayed(RefreshDoneRunnable(this), 2000)
    }
}
