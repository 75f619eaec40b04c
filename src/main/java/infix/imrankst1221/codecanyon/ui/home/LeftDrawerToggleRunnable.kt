/*
 * Toggles the drawer at the given gravity, closing it if it is open and opening it otherwise.
 * LeftMenuClickListener supplies the side: END when RTL_MOOD is set, START otherwise.
 */
package infix.imrankst1221.codecanyon.ui.home

import androidx.drawerlayout.widget.DrawerLayout
import infix.imrankst1221.codecanyon.R

internal class LeftDrawerToggleRunnable(
    private val outer: LeftMenuClickListener,
    private val gravityCompat: Int
) : Runnable {

    override fun run() {
        if (outer.activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(gravityCompat)) {
            outer.activity.findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(gravityCompat)
        } else {
            outer.activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(gravityCompat)
        }
    }
}
