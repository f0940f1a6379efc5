/*
 * Stateless factory that wraps each given item view in a new
 * ReleaseFragment.PreviewImageViewHolder, one per call.
 */
package top.garlavik.msite

import android.view.View

object PreviewHolderFactory : (View) -> ReleaseFragment.PreviewImageViewHolder {
    override fun invoke(view: View): ReleaseFragment.PreviewImageViewHolder {
        return ReleaseFragment.PreviewImageViewHolder(view)
    }
}
