/*
 * Lets the current user edit their name, introduction and avatar, then submits only the fields
 * that changed. The fragment gets a copied UserDataModel from its arguments, and text watchers
 * write each edit straight into that working model. adjustView fills the views from the model and
 * keeps a baseline copy from its first pass. The OK button diffs the working model against that
 * baseline, and the avatar button hands the working model to a photo-choosing screen.
 */
package top.garlavik.msite

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.request.RequestOptions
import top.garlavik.msite.databinding.EditselfFragmentBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.BaseUserData
import top.garlavik.msite.web.UserDataModel

class EditSelfFragment: LLNavFragment() {
    companion object {
        /**
         * The model goes under the "data" key as udm.copy(), so edits here land on the copy and
         * not on the caller's object.
         */
        fun navFrom(frag: LLNavFragment, actionid: Int, udm: UserDataModel) {
            frag.navTo(actionid, bundleOf("data" to udm.copy()))
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.editself_fragment, container, false)
    }

    override fun setupView(view: View) {
        val binding = EditselfFragmentBinding.bind(view)
        binding.editselfToolbar.setNavigationOnClickListener { onBackPressed() }
        okbtn = binding.editselfOkbtn
        avatariv = binding.editselfAvatariv
        changeavatarbtn = binding.editselfChangeavatarBtn
        nameet = binding.editselfNameEt
        infoet = binding.editselfInfoet
        // Tracks both edit texts so the keyboard-spacing view can offset for them; the change
        // callback does nothing.
        kbhelper = KeyBoardLayoutHelper(requireActivity(), KeyBoardLayoutHelper.Mode.BOTTOMOFFSET, binding.editselfKbspace)
        kbhelper.calculateviews.add(nameet)
        kbhelper.calculateviews.add(infoet)
        kbhelper.callOnChange { _, _ ->
        }
        nameet.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?,
                                          start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?,
                                       start: Int, before: Int, count: Int) {
            }
            // Each edit replaces the username in the working model; before adjustView has loaded a
            // model, the safe call makes this a no-op.
            override fun afterTextChanged(s: Editable?) {
                val unsubmittxt = s.toString()
                userdatamodel?.username = unsubmittxt
            }
        })
        infoet.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?,
                                       start: Int, before: Int, count: Int) {
            }
            // Same as the name watcher, but for the introduction text.
            override fun afterTextChanged(s: Editable?) {
                val unsubmittxt = s.toString()
                userdatamodel?.userintroduction = unsubmittxt
            }
        })
        unShakeClick(okbtn) {
            userdatamodel?.let {
                // Null marks an unchanged field: if the baseline and the edit are both "Ann",
                // unsubmitname is null.
                val unsubmitname = if (ouserdatamodel?.username == it.username) null else it.username
                val unsubmitintro = if (ouserdatamodel?.userintroduction == it.userintroduction) null else it.userintroduction
                val unsubmitsex = if (ouserdatamodel?.sex == it.sex) null else it.sex
                // With no changed field and no picked avatar bitmap, the screen just closes and
                // sends no request.
                if (unsubmitname == null && unsubmitintro == null && unsubmitsex == null && it.avatarbmp == null) {
                    onBackPressed()
                } else {
                    val loadingsnack = showToast("上传中...")
                    doOnLaunch({
                        var newavatarbytes: MutableList<ByteArray>? = null
                        // A picked bitmap is sent as a one-element list of WebP bytes; without
                        // one, files stays null.
                        it.avatarbmp?.let {
                            newavatarbytes = mutableListOf(bitmapRipToWebpBytes(it))
                        }
                        // Unchanged fields go as null, along with two further nulls the screen
                        // never fills.
                        changeUserInfo(requireContext(), unsubmitname, unsubmitintro, unsubmitsex, null, null, files = newavatarbytes)
                    }, block = {
                        loadingsnack?.dismiss()
                        checkResponseState(it) {
                            // Runs only after checkResponseState accepts the result; the loading
                            // toast is dismissed whatever the outcome.
                            showToast("修改完成")
                            onBackPressed()
                        }
                    })
                }
            }
        }
        unShakeClick(changeavatarbtn) {
            userdatamodel?.let {
                ChoosePhotoFragment.navFrom(this, R.id.action_editSelfFragment_to_choosePhotoGraph, it)
            }
        }
    }

    override fun adjustView(view: View) {
        // Arguments are read only once, so typed text and a picked avatar stay in the working
        // model when adjustView runs again.
        if (userdatamodel == null) {
            userdatamodel = getArgumentsData() as UserDataModel?
        }
        userdatamodel?.let {
            // Baseline the OK button compares against, taken on the first pass only.
            ouserdatamodel = ouserdatamodel ?: it.copy()
            nameet.setText(it.username, TextView.BufferType.EDITABLE)
            // A locally picked bitmap takes priority over the stored avatar URL.
            if (it.avatarbmp == null) {
                load(avatariv, it.avatar, option)
            } else {
                loadBitmap(avatariv, it.avatarbmp!!, option)
            }
            infoet.setText(it.userintroduction, TextView.BufferType.EDITABLE)
            // Runs on every pass, so the cached entry for myid takes the working name before
            // anything is submitted.
            BASE_DM.cacheBaseUser[BASE_DM.myid] = BaseUserData(it.username, it.avatar) //刷新缓存数据
        }
    }

    override fun onDestroy() {
        kbhelper.unregister()
        super.onDestroy()
    }

    private lateinit var okbtn: Button
    private lateinit var avatariv: ImageView
    private lateinit var changeavatarbtn: Button
    private lateinit var nameet: EditText
    private lateinit var infoet: EditText
    private var mpw: MorePopupWindow? = null
    private var userdatamodel: UserDataModel? = null
    /**
     * Baseline snapshot for the OK button's diff; userdatamodel is the live working copy.
     */
    private var ouserdatamodel: UserDataModel? = null
    private lateinit var kbhelper: KeyBoardLayoutHelper
    private val option = RequestOptions().circleCrop()
}
