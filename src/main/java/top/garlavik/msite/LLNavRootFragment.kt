/*
 * Base for root navigation fragments that must report whether back navigation is possible.
 */
package top.garlavik.msite

abstract class LLNavRootFragment : LLNavFragment() {
    abstract fun canGoBack(): Boolean
}
