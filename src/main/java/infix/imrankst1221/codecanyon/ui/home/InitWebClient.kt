/*
 * Keeps WebViewClient's own page-start handling, then runs PageStartedRunnable on every page
 * start, passing itself so the runnable can reach the activity.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

internal class InitWebClient(val activity: HomeActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        PageStartedRunnable(this).run()
    }
}
