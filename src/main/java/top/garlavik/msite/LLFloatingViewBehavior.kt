package top.garlavik.msite

import android.content.Context

import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The behavior LLFloatingView hands to a CoordinatorLayout parent. It keeps the default behavior.
 */
class LLFloatingViewBehavior(context: Context) : CoordinatorLayout.Behavior<LLFloatingView>(context, null)
