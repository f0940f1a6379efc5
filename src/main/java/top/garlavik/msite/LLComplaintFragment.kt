/*
 * Runs a screen for filing a complaint against a user or one of their posts, notes, marks or
 * messages. setupView binds the views and wires the send button, and adjustView reads the
 * complaint data from the fragment arguments and shows who is being reported. sendComplaint then
 * combines the three checkboxes and the free text and submits them with that data, going back on
 * success. navFrom supplies the arguments under the "data" key.
 */
package top.garlavik.msite

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import top.garlavik.msite.databinding.ComplaintLayoutBinding

class LLComplaintFragment : LLNavFragment() {
    /**
     * Assigned only in adjustView, and only when argument data is present; sendComplaint reads it.
     */
    private lateinit var cdata: ComplaintData
    private lateinit var checkboxes:List<CheckBox>
    private lateinit var targettext:TextView
    private lateinit var customet:EditText
    private lateinit var kbhelper: KeyBoardLayoutHelper
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View
                    {
        return inflater.inflate(R.layout.complaint_layout, container, false)
    }

    override fun setupView(view: View) {
        val bd=ComplaintLayoutBinding.bind(view)
        // List order fixes the bit index each checkbox gets in sendComplaint, index 0 to 2.
        checkboxes=listOf(bd.ccb1,bd.ccb2,bd.ccb3)
        targettext=bd.targetText
        customet=bd.customEt
        bd.sendBtn.unShakeClick{
            sendComplaint()
        }
        // Created here and unregistered in onDestroy.
        kbhelper= KeyBoardLayoutHelper(requireActivity(),KeyBoardLayoutHelper.Mode.BOTTOMOFFSET,bd.kbspace).apply {
            calculateviews.add(customet)
            kbpadding=8
        }
        bd.toolbar10.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun adjustView(view: View) {
        val data=getArgumentsData<ComplaintData>()
        if(data==null)
            return
        // The when is exhaustive, so any new target type needs a branch here; USER adds no suffix,
        // so only the name is shown.
        val targetdesc=when(data.targettype){
            ComplaintTargetType.USER->""
            ComplaintTargetType.POST->" 的帖子"
            ComplaintTargetType.LEAVEWORD->" 的贴文简讯"
            ComplaintTargetType.IMPRESS->" 的标记"
            ComplaintTargetType.MESSAGE->" 的消息"
        }
        targettext.text="投诉对象："+data.defendantusername+" "+targetdesc
        cdata=data
    }

    private fun sendComplaint()
    {
        // each checked box sets its bit in the complaint type mask
        var types=0
        for(i in 0..2)
        {
            val cb=checkboxes[i]
            types=types.changeBitAt(i,cb.isChecked)
        }
        val customtext=customet.text.toString()
        // Nothing is sent unless a box is checked or the text has non-whitespace content.
        if(types==0&&customtext.isBlank())
        {
            showToast("请选择一种投诉类型或填写投诉内容")
            return
        }
        // The first lambda makes the request; only a result with state 200 counts as success, and
        // a null result shows failure.
        doOnLaunch ({
            complaint(requireContext(),cdata,types,customtext)
        }, block = {
            if(it?.state==200)
            {
                showToast("发送成功")
                onBackPressed()
            }
            else
                showToast("发送失败")
        })
    }
    @Parcelize
    data class ComplaintData(
        val defendantuserid:Long,
        val defendantusername:String,
        val target:Long,
        val targettype: ComplaintTargetType):Parcelable{}
    companion object{
        fun navFrom(frag: LLNavFragment, actionid:Int, cd:ComplaintData)
        {
            frag.navTo(actionid,bundleOf("data" to cd))
        }
    }
    enum class ComplaintTargetType(val value:Int){USER(1),POST(2),LEAVEWORD(3),IMPRESS(4),MESSAGE(5)}

    /**
     * Relies on setupView having run, since kbhelper is set there.
     */
    override fun onDestroy() {
        kbhelper.unregister()
        super.onDestroy()
    }
}
