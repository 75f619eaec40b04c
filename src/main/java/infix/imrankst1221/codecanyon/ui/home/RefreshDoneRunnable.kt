/*
 * Stops the pull-to-refresh spinner. RefreshListener posts this on a fixed two-second timer, not
 * when the page finishes loading.
 */
package infix.imrankst1221.codecanyon.ui.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import infix.imrankst1221.codecanyon.R

internal class RefreshDoneRunnable(private val outer: RefreshListener): Runnable {

    override fun run() {
        val pullToRefresh = outer.activity.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)
        pullToRefresh.isRefreshing = false
    }
}
