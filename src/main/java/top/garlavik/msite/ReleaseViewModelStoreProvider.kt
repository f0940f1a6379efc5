/*
 * Returns the view model store of the lazily resolved back stack entry, so view models live as
 * long as that entry.
 */
package top.garlavik.msite

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class ReleaseViewModelStoreProvider(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntryDelegate.value.viewModelStore
    }
}
