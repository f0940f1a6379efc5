/*
 * Post row variant without avatar or name widgets. setupType0 copies the PostMedianUserBinding
 * views into the inherited fields and then calls bindButton, while type 1 rows get the ad view
 * instead.
 */
package top.garlavik.msite

import android.view.View

import top.garlavik.msite.databinding.PostMedianUserBinding

class PMViewHolder2(itemview: View) : PMViewHolder(itemview) {
    override fun setupType0() {
        // Ad rows (type 1) leave the post widget fields unassigned.
        if (currenttype == 1) return
        val binding = PostMedianUserBinding.bind(itemView)
        tagsrv = binding.postMedianUserTagsview
        ivvp = binding.postMedianUserVp
        indicator = binding.postMedianUserIdpiv
        contentwdg = binding.postMedianUserContenttext
        timewdg = binding.postMedianUserPosttime
        morebtn = binding.postMedianUserMore
        citywdg = binding.postMedianUserCity
        likebtn = binding.postMedianUserLikebtn
        likecounttext = binding.postMedianUserLikecountingtext
        leavewordbtn = binding.postMedianUserLwbtn
        impressbtn = binding.postMedianUserImpressbtn
        editbtn = binding.postMedianUserEditbtn
        easypv = binding.postMedianUserEasypy
        bindButton()
    }

    override fun setupType1() {
        bindADView()

    }

    override fun bindADData() {

    }
}
