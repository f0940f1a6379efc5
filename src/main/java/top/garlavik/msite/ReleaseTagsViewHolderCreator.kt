/*
 * Creates a ReleaseFragment.TagsViewHolder2 around the given item view, one per call.
 */
package top.garlavik.msite

import android.view.View

private object ReleaseTagsViewHolderCreator : (View) -> ReleaseFragment.TagsViewHolder2 {
    override fun invoke(view: View): ReleaseFragment.TagsViewHolder2 {
        return ReleaseFragment.TagsViewHolder2(view)
    }
}
