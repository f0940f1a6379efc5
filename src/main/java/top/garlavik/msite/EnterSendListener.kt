package top.garlavik.msite

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import top.garlavik.msite.web.BASE_DM

class EnterSendListener(val box:LLInputBox,val cleanfocus:Boolean,val fragment: LLLeaveWordLineFragment) : TextView.OnEditorActionListener{
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the send action. An empty box or any other action returns false,
        // so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            val txt = box.boxString ?: return false
            if (cleanfocus) box.et.clearFocus()
            val ll = fragment.adapterlinecell.datalist.filterIsInstance<LeaveWordLineData>()
            if (ll.size != fragment.adapterlinecell.datalist.size) {
                printInfo("类型错误")
                error("类型错误")
            }
            // Uses the same rule as the fragment's send button: no new line while the newest one
            // is the user's own. A refused line stays in the box.
            if (ll.isNotEmpty() && ll.first().sender == BASE_DM.myid) fragment.showToast("对方尚未回复，无法发言")
            else { box.et.text.clear(); fragment.sendLeaveWord(txt) }
            fragment.closeKeyBoard()
        }else return false
        return true
    }
}
