/*
 * Lets the user search for a topic tag and add it to the tags of the ReleaseVM shared across the
 * nav_release graph. SearchView text goes into _etState, and a lifecycle coroutine samples it
 * every 500 ms and hands it to getResult. getResult either clears the list and shows a message, or
 * runs a search whose results fill tagsAdapter as (isAdd, word) pairs. TagsViewHolder shows those
 * pairs, and a tap adds the word to the view model and navigates back.
 */
package top.garlavik.msite

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import top.garlavik.msite.databinding.AddTagLayoutBinding
import top.garlavik.msite.databinding.SingleTextCellBinding
import top.garlavik.msite.web.resolveSRList

class LLAddTagFragment : LLNavFragment() {
    companion object{
        fun navFrom(frag:LLNavFragment,actionid:Int){
            frag.navTo(actionid)
        }

    }
    /**
     * Assigned in setupView; getResult and the sampling coroutine use it, so neither may run
     * before setupView.
     */
    private lateinit var binding:AddTagLayoutBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.add_tag_layout,container,false)
    }
    val tagsAdapter = LLAdapter(R.layout.single_text_cell , ::TagsViewHolder)
    private val _vm by navGraphViewModels<ReleaseVM>(R.id.nav_release)

    override fun setupView(view: View) {
        // View holders cast this fragment to LLAddTagFragment in their click handler, so it must
        // be set before any row can be clicked.
        tagsAdapter.fragment = this
        binding = AddTagLayoutBinding.bind(view)

        binding.addTagTagsrvv.bindLLAdapter(tagsAdapter, false)
        binding.addTagTagsrvv.rv.layoutManager = LinearLayoutManager(context)


        val querylistener = object: SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                closeKeyBoard()
                // A null or empty submit returns false, so the event is not consumed; text
                // changes, including empty text, still reach _etState.
                if(query == null)return false
                if(query.isEmpty())return false
                _etState.value = query
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if(newText == null)return false
                _etState.value = newText
                return true
            }



        }

        binding.addTagSv.hideUnderLine()
        binding.addTagSv.setTextSize(14f)
        binding.addTagSv.setTextGravity(Gravity.CENTER_VERTICAL)
        binding.addTagSv.setOnQueryTextListener(querylistener)
        binding.addTagSv.setIconifiedByDefault(false)


        binding.addTagCancel.unShakeClick {
            onBackPressed()
        }

        lifecycleScope.launch {
            // Only the latest text in each 500 ms window reaches getResult, so fast typing
            // triggers at most one lookup per window.
            _etState.sample(500).collect{
                getResult(it)
            }

        }


    }

    private val _etState = MutableStateFlow("")


    fun getResult(word:String){
        if(word.isEmpty()){
            binding.addTagTagsrvv.emptyText.text = "请输入需要添加的话题"
            tagsAdapter.llClearItem(true)
        }else if(word.isOverLength()){
            binding.addTagTagsrvv.emptyText.text = "话题长度超出限制"
            tagsAdapter.llClearItem(true)

        } else {
            // Search results are shown as plain rows marked false; if the typed word is not among
            // them, a (true, word) add row is put first: typing cat with results [cats] gives
            // [(true, cat), (false, cats)].
            this@LLAddTagFragment.doOnLaunch(
                connectmethod = {
                    mainSearch(this.requireContext(), 20,word)
                        ?.jsonArray?.resolveSRList()?.map{it.second}?: emptyList()
                },
                block = {
                    val equal:Boolean = it?.contains(word)?:false
                    val mm = (it?: emptyList() ).map{t-> false to t}.toMutableList()
                    if(!equal){mm.add(0, true to  word)}

                    tagsAdapter.llNotifyAllItemChange(mm)//list of pair with <is word self or in result, word>
                }
            )
        }

    }

    class TagsViewHolder(itemview: View):LLViewHolder(itemview){
        private val binding = SingleTextCellBinding.bind(itemview)

        private var pdata : Pair<Boolean,String>? = null
        init {
            itemview.unShakeClick {
                val frl = fragment as LLAddTagFragment
                // Words over 16 characters are refused with a toast; otherwise the word is added
                // only if not already present, and the page closes.
                val value = pdata?.second?:return@unShakeClick
                if(value.length > 16){
                    frl.showToast("话题长度超出限制")
                }else{
                    if(!frl._vm.tags.contains(value)){
                        frl._vm.tags.add(
                            value
                        )
                    }
                    frl.onBackPressed()
                }
            }


        }
        override fun binddata(vhdata:Any){

            pdata =(vhdata as Pair<Boolean,String>?)?: return
            val isadd = pdata?.first ?:return
            val content = pdata?.second?: return
            // An add row is blue and gets the 添加 prefix; result rows use bright3 and only the #
            // prefix.
            val colorid = (if(isadd){R.color.blue3}else{R.color.bright3})
            binding.stSingletext.setTextColor(ContextCompat.getColor(binding.stSingletext.context,colorid))
            binding.stSingletext.text = if (isadd){
                "添加: # $content"
            }else{
                "# $content"
            }
        }
    }
}
