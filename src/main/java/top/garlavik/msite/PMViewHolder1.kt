/*
 * Fills a post-list row either as a post or, when currenttype is 1, as an ad. For posts,
 * setupType0 copies the PostMedianBinding widgets into the inherited fields and wires clicks.
 * binddata then lets the base class fill the shared fields before adding the poster's name and
 * avatar. Tapping either the name or the avatar opens the poster's user page through goUser.
 */
package top.garlavik.msite

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import top.garlavik.msite.databinding.PostMedianBinding

class PMViewHolder1(itemview: View) : PMViewHolder(itemview) {
    private lateinit var avatarwdg: ImageButton
    private lateinit var namewdg: TextView

    override fun setupType0() {
        val binding = PostMedianBinding.bind(itemView)
        tagsrv = binding.postMedianTagsview
        avatarwdg = binding.postMedianAvatarbtn
        ivvp = binding.postMedianVp
        indicator = binding.postMedianIdpiv
        contentwdg = binding.postMedianContenttext
        namewdg = binding.postMedianNametext
        timewdg = binding.postMedianPosttime
        morebtn = binding.postMedianMore
        citywdg = binding.postMedianCity
        likebtn = binding.postMedianLikebtn
        likecounttext = binding.postMedianLikecountingtext
        leavewordbtn = binding.postMedianLwbtn
        impressbtn = binding.postMedianImpressbtn
        editbtn = binding.postMedianEditbtn
        easypv = binding.postMedianEasypv
        // Called only after every inherited widget field above has been assigned.
        bindButton()
        avatarwdg.unShakeClick { goUser() }
        namewdg.unShakeClick { goUser() }
    }

    override fun setupType1() {
        bindADView()
    }

    override fun binddata(vhdata: Any) {
        // Ad rows (type 1) skip all post binding, including the base class's.
        if (currenttype == 1) return
        super.binddata(vhdata)
        data?.let {
            val clp = it.pd
            namewdg.text = clp.postername
            val avatar = clp.avatar
            avatarwdg.load(avatar, option)
        }
    }

    private fun goUser() {
        // Does nothing when there is no hosting fragment or no data, or when the fragment is not a
        // PostsAction, which supplies the navigation action id.
        val fm = fragment ?: return
        data?.pd?.let { clp ->
            if (fm is PostsAction) {
                val actionid = fm.actionToUserHomeid()
                UserInfoFragment.navFrom(fm, actionid, clp.poster, clp.postername)
            }
        }

    }

    override fun bindADData() {

    }
}
