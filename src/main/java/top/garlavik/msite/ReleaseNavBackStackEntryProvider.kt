/*
 * Looks up, on each call, the back stack entry for the given graph id through the fragment's nav
 * controller.
 */
package top.garlavik.msite

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class ReleaseNavBackStackEntryProvider(
    private val thisFragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        return thisFragment.findNavController().getBackStackEntry(navGraphId)
    }
}
