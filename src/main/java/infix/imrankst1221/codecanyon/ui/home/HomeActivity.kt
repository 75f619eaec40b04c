/*
 * Hosts the web view for the site's base page. onCreate wires the menu buttons, pull-to-refresh,
 * the web client, a banner ad and the update check, then loads the page. The helper objects are
 * given the activity so they can reach its views and public methods. isViewLoaded records that
 * hideLoader has run, and loadBaseWebView reads it to decide whether to show the progress layout.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import infix.imrankst1221.codecanyon.R
import infix.imrankst1221.rocket.library.utility.PreferenceUtils

class HomeActivity : AppCompatActivity() {

    val mContext: Context = this
    var isViewLoaded = false
    // Tests hand in a fake before onCreate; else Play's own.
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Built on first use, so a manager assigned after the activity is constructed but before
     * onCreate is the one used. Changing appUpdateManager after that first use has no effect.
     */
    private val appUpdate by lazy {
        CheckForAppUpdate(this, appUpdateManager ?: AppUpdateManagerFactory.create(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Must run before anything calls PreferenceUtils.getInstance, because the instance is a
        // lateinit that is only set here.
        PreferenceUtils.init(this)

        findViewById<View>(R.id.btn_left_menu).setOnClickListener(LeftMenuClickListener(this))
        findViewById<View>(R.id.btn_right_menu).setOnClickListener(RightMenuClickListener(this))
        findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh).setOnRefreshListener(RefreshListener(this))
        findViewById<WebView>(R.id.web_view).webViewClient = InitWebClient(this)
        InitBannerAdMob(this)
        checkForAppUpdate()
        loadBaseWebView()
    }

    fun loadBaseWebView() {
        // The progress layout is shown only while isViewLoaded is false. Once hideLoader has set
        // it, loading the base page keeps the current content on screen.
        if (!isViewLoaded) {
            findViewById<View>(R.id.layout_progress).visibility = View.VISIBLE
        }
        findViewById<WebView>(R.id.web_view).loadUrl(getString(R.string.base_url))
    }

    fun webviewReload() {
        findViewById<WebView>(R.id.web_view).reload()
    }

    fun hideLoader() {
        findViewById<View>(R.id.layout_progress).visibility = View.GONE
        // Sets the flag that loadBaseWebView checks before showing the loader.
        isViewLoaded = true
    }

    fun exitHomeScreen() {
        finish()
    }

    fun checkForAppUpdate() {
        // The first call creates the CheckForAppUpdate, which registers its listener, and then
        // checks.
        appUpdate.check()
    }
}
