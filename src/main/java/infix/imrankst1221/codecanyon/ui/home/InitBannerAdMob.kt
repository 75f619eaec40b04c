/*
 * Adds a new AdView to the view_admob container, makes itself the view's listener and requests an
 * ad, all during construction, so creating the object is enough to start it. A load reported as
 * successful is handed to AdLoadedRunnable.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import infix.imrankst1221.codecanyon.R

internal class InitBannerAdMob(val activity: HomeActivity) : AdListener() {

    init {
        val adView = AdView(activity.mContext)
        activity.findViewById<LinearLayout>(R.id.view_admob).addView(adView)
        adView.adListener = this
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun onAdLoaded() {
        AdLoadedRunnable(this).run()
    }
}
