/*
 * Robolectric tests that drive HomeActivity through its buttons, pull-to-refresh, web client,
 * banner and Play Core's FakeAppUpdateManager. A menu action is chosen by first writing it into
 * the LEFT_MENU or RIGHT_MENU preference and then clicking the button. Drawer, spinner and
 * snackbar effects appear only after the main looper is idled.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.GravityCompat.END
import androidx.core.view.GravityCompat.START
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import infix.imrankst1221.codecanyon.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private val updates = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
            .apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
    private val activity = Robolectric.buildActivity(HomeActivity::class.java)
            .also { it.get().appUpdateManager = updates }.setup().get()
    /**
     * The shadow records lastLoadedUrl and counts reloadInvocations.
     */
    private val webView = shadowOf(activity.findViewById<WebView>(R.id.web_view))
    private val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
    private val baseUrl = activity.getString(R.string.base_url)

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Advances the paused main looper by the given time, running posted and delayed tasks that
     * come due.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun click(side: String, action: String, home: HomeActivity = activity) {
        // Example: click("LEFT", "SLIDER") stores LEFT_MENU = LEFT_SLIDER and then clicks
        // btn_left_menu.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("${side}_MENU", "${side}_$action").commit()
        home.findViewById<View>(if (side == "LEFT") R.id.btn_left_menu else R.id.btn_right_menu).performClick()
    }

    /**
     * Twenty steps of 100 ms give 2 s of looper time. Calling computeScroll after each step drives
     * the drawer's slide, so isDrawerOpen has settled before the assertions run.
     */
    private fun settle() = repeat(20) {
        idle(100)
        drawer.computeScroll()
    }

    private fun snackbarText() =
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun startShowsTheLoaderAndLoadsTheBasePageWithoutAStore() {
        // Has no fake manager, so the check uses AppUpdateManagerFactory's manager. Start-up must
        // still show the loader and load the base page.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layout_progress).visibility)
        assertEquals(baseUrl, shadowOf(home.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun sliderTogglesEachButtonsDrawerAfter100MsAndRtlSwapsTheSides() {
        click("LEFT", "SLIDER")
        // The slider acts after a delay, so right after the click the drawer is still closed.
        assertFalse(drawer.isDrawerOpen(START))
        settle()
        assertTrue(drawer.isDrawerOpen(START))
        click("LEFT", "SLIDER")
        settle()
        assertFalse(drawer.isDrawerOpen(START))
        click("RIGHT", "SLIDER")
        settle()
        assertTrue(drawer.isDrawerOpen(END))
        click("RIGHT", "SLIDER")
        settle()
        assertFalse(drawer.isDrawerOpen(END))

        // With RTL_MOOD set, the buttons swap drawers: left opens END and right opens START.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("RTL_MOOD", true).commit()
        click("LEFT", "SLIDER")
        settle()
        assertTrue(drawer.isDrawerOpen(END))
        // Left closes END, then right opens START.
        click("LEFT", "SLIDER")
        settle()
        click("RIGHT", "SLIDER")
        settle()
        assertTrue(drawer.isDrawerOpen(START) && !drawer.isDrawerOpen(END))
    }

    @Test
    fun reloadShareAndHomeActOnBothSides() {
        for (side in listOf("LEFT", "RIGHT")) {
            // The count carries over between loop passes, so it is taken again before each click.
            val reloads = webView.reloadInvocations
            click(side, "RELOAD")
            assertEquals(reloads + 1, webView.reloadInvocations)

            click(side, "SHARE")
            // The started activity is the chooser, and the share text sits in the intent under its
            // EXTRA_INTENT.
            val text = shadowOf(activity).nextStartedActivity
                    .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text.contains("Codecanyon app") && text.contains("id=infix.imrankst1221.codecanyon/"))

            // Hiding the loader and loading another URL first means the next two checks pass only
            // if HOME shows the loader again and reloads the base URL.
            activity.hideLoader()
            activity.findViewById<WebView>(R.id.web_view).loadUrl("about:blank")
            click(side, "HOME")
            assertTrue(visible(R.id.layout_progress))
            assertEquals(baseUrl, webView.lastLoadedUrl)
        }
    }

    @Test
    fun exitLeavesTheHomeScreen() {
        for (side in listOf("LEFT", "RIGHT")) {
            // A fresh activity for each side, so the first side's finish cannot satisfy the second
            // side's check.
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            click(side, "EXIT", home)
            assertTrue(home.isFinishing)
        }
    }

    @Test
    fun hideAndUnknownValuesDoNothing() {
        for (action in listOf("HIDE", "OTHER")) {
            click("LEFT", action)
            click("RIGHT", action)
        }
        settle()
        // HIDE and unknown actions on both sides open no drawer, do not finish, reload nothing and
        // start nothing.
        assertFalse(drawer.isDrawerOpen(START) || drawer.isDrawerOpen(END) || activity.isFinishing)
        assertEquals(0, webView.reloadInvocations)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun pullToRefreshReloadsAndClearsTheSpinnerAfter2Seconds() {
        val pull = activity.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)
        // The listener is read by reflection from the private mListener field, so onRefresh can be
        // called directly without simulating a swipe.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
                .apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener
        // Set by hand as a swipe would, so the listener's delayed reset can be observed.
        pull.isRefreshing = true
        listener.onRefresh()
        assertEquals(1, webView.reloadInvocations)
        // The spinner survives 1999 ms and clears after 1 ms more, which pins the delay at exactly
        // 2000 ms.
        idle(1999)
        assertTrue(pull.isRefreshing)
        idle(1)
        assertFalse(pull.isRefreshing)
    }

    @Test
    fun pageStartHidesNoInternetAndTheLoaderOnlyWhenShown() {
        // Shown by hand so the page-start handler has something to hide.
        activity.findViewById<View>(R.id.layout_no_internet).visibility = View.VISIBLE
        webView.webViewClient.onPageStarted(activity.findViewById(R.id.web_view), baseUrl, null)
        assertFalse(visible(R.id.layout_no_internet) || visible(R.id.layout_progress))
        assertTrue(activity.isViewLoaded)
        // The loader is already gone now, so the second page start must not hide it again;
        // isViewLoaded staying false proves that.
        activity.isViewLoaded = false
        webView.webViewClient.onPageStarted(activity.findViewById(R.id.web_view), baseUrl, null)
        assertFalse(activity.isViewLoaded)
    }

    @Test
    fun loadedBannerShowsTheAdAndSlidesUpOnlyAHiddenFooter() {
        assertTrue(visible(R.id.view_admob) && visible(R.id.layout_footer))
        val footer = activity.findViewById<View>(R.id.layout_footer)
        val adView = activity.findViewById<ViewGroup>(R.id.view_admob).getChildAt(0) as AdView
        footer.visibility = View.GONE
        // The stub reports the load synchronously, so the footer's state can be checked straight
        // after loadAd.
        adView.loadAd(AdRequest.Builder().build())
        assertTrue(visible(R.id.layout_footer))
        assertNotNull(footer.animation)

        // The footer is visible now, so a second load must start no animation.
        footer.clearAnimation()
        adView.loadAd(AdRequest.Builder().build())
        assertNull(footer.animation)
    }

    @Test
    fun downloadedUpdateOffersARestartThatCompletesIt() {
        // setup ran check, and the fake's available flexible update opened its confirmation
        // dialog.
        assertTrue(updates.isConfirmationDialogVisible)
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        // Lets tasks queued on the main looper run, so the listener's response to the new state
        // can appear.
        idle(0)
        // The start of a download alone shows no snackbar.
        assertNull(snackbarText())
        updates.downloadCompletes()
        idle(0)
        assertEquals("Update download finished!", snackbarText())
        // The snackbar action completes the update, which the fake shows as its install splash
        // screen.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertTrue(updates.isInstallSplashScreenVisible)
    }

    @Test
    fun failedDownloadOffersARetryThatChecksAgain() {
        updates.userAcceptsUpdate()
        updates.downloadFails()
        idle(0)
        assertEquals("Update download failed!", snackbarText())
        // A failed download leaves no dialog open, so a dialog after the retry can only come from
        // a new check.
        assertFalse(updates.isConfirmationDialogVisible)
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        idle(0)
        assertTrue(updates.isConfirmationDialogVisible)
    }
}
