/*
 * Makes the ad container visible on the outer object's activity, and brings in the footer with a
 * slide-up animation when the footer was hidden.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import infix.imrankst1221.codecanyon.R

internal class AdLoadedRunnable(private val outer: InitBannerAdMob): Runnable {

    override fun run() {
        val viewAdmob = outer.activity.findViewById<LinearLayout>(R.id.view_admob)
        viewAdmob.visibility = View.VISIBLE

        val layoutFooter = outer.activity.findViewById<LinearLayout>(R.id.layout_footer)
        // Only a GONE footer is shown and animated, so a second run won't replay the slide.
        if (layoutFooter.visibility == View.GONE) {
            layoutFooter.visibility = View.VISIBLE
            val slideUp = AnimationUtils.loadAnimation(outer.activity.mContext, R.anim.anim_slide_up)
            layoutFooter.startAnimation(slideUp)
        }
    }
}
