/*
 * Chooses the view model factory: the supplied producer's result when it yields one, otherwise the
 * back stack entry's default factory, resolving the lazy entry only in that case.
 */
package top.garlavik.msite

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class ReleaseViewModelFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory?)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return factoryProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
    }
}
