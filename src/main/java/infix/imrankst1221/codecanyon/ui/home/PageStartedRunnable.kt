/*
 * Hides the no-internet layout. It calls the activity's hideLoader only while the progress layout
 * is visible, so an already hidden loader is left alone.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.view.View
import android.widget.RelativeLayout
import infix.imrankst1221.codecanyon.R

internal class PageStartedRunnable(private val outer: InitWebClient): Runnable {

    override fun run() {
        outer.activity.findViewById<RelativeLayout>(R.id.layout_no_internet).visibility = View.GONE
        if (outer.activity.findViewById<RelativeLayout>(R.id.layout_progress).visibility == View.VISIBLE) {
            outer.activity.hideLoader()
        }
    }
}
