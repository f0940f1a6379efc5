/*
 * A Glide transition factory whose build returns the same cross-fade whatever the data source or
 * first-resource flag, so every image load fades in.
 */
package top.garlavik.msite

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

class DrawableAlwaysCrossFadeFactory: TransitionFactory<Drawable> {
    /**
     * A single 300 ms transition with cross-fade enabled, shared by every build call.
     */
    private   val resourceTransition=DrawableCrossFadeTransition(300, true)

    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Drawable> {
        return resourceTransition

    }
}
