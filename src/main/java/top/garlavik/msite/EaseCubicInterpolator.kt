package top.garlavik.msite

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * Cubic Bézier easing from (0,0) to (1,1) with control points (x1,y1) and (x2,y2), as in CSS
 * cubic-bezier.
 */
class EaseCubicInterpolator(x1: Float, y1: Float, x2: Float, y2: Float) : Interpolator by PathInterpolator(x1, y1, x2, y2)
