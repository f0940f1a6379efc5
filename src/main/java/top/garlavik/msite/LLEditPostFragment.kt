/*
 * Fragment that lets the user edit the text of an existing post. navFrom passes an LLPostData in
 * the arguments under the key "data", and setupView reads it back, stopping early if it is
 * missing. setupView then fills the EditText and attaches a keyboard layout helper. Commit sends
 * the current text and post id through alterPost; on success it caches the new text in
 * BASE_DM.cacheeditedPost and navigates back. onDestroy unregisters the helper.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import top.garlavik.msite.databinding.EditpostLayoutBinding
import top.garlavik.msite.web.LLPostData
import top.garlavik.msite.web.BASE_DM

class LLEditPostFragment :LLNavFragment() {
	companion object{
		fun navFrom(frag: LLNavFragment, actionid: Int, pd: LLPostData){
			frag.navTo(actionid, bundleOf("data" to pd))
		}
	}
	private lateinit var kbhelper: KeyBoardLayoutHelper
	lateinit var et: EditText
	override fun createView(inflater: LayoutInflater, container: ViewGroup?)=
		inflater.inflate(R.layout.editpost_layout,container,false)

	lateinit var postdata:LLPostData
	override fun setupView(view: View) {
		postdata=getArgumentsData<LLPostData>()?:return
		val binding=EditpostLayoutBinding.bind(view)
		binding.editpostBack.unShakeClick { onBackPressed() }
		binding.editpostCommit.unShakeClick { commitcontent() }
		et=binding.editpostMtv
		et.setText(postdata.content)
		kbhelper= KeyBoardLayoutHelper(requireActivity(), KeyBoardLayoutHelper.Mode.BOTTOMOFFSET,binding.editpostKbhsp)
		kbhelper.calculateviews.add(et)
		kbhelper.kbpadding=8
	}

	private fun commitcontent(){
		doOnLaunch({ alterPost(requireContext(),et.text.toString(),postdata.postid) }) {
			checkResponseState(it){
				// The text is read from the EditText again here, after the response arrives, so
				// the cached value is whatever the field holds at that moment.
				BASE_DM.cacheeditedPost.put(postdata.postid,et.text.toString())
				showToast("修改成功")
				onBackPressed()
			}
		}
	}

	override fun onDestroy() {
		kbhelper.unregister()
		super.onDestroy()
	}
}
