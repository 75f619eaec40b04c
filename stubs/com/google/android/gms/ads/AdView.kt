// Stand-in for Google Mobile Ads (AdMob), which no open registry serves: not the real SDK. It has
// only the members that InitBannerAdMob calls, and an AdView that, asked to load, shows no ad and
// tells its listener that the ad has loaded.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

open class AdListener {
    open fun onAdLoaded() {}
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context) : View(context) {
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        // Runs synchronously inside loadAd; the real SDK calls back asynchronously.
        adListener?.onAdLoaded()
    }
}
