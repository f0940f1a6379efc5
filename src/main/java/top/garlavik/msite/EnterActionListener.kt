/*
 * Submits the chat input when the keyboard's send action fires, following the same path as
 * ConversationFragment's send button. It reads and clears the box, sends the text to
 * fragment.usertalkto, and on success inserts the message at position 0 and calls
 * fragment.observer. It also stores the record and the read time on the IO dispatcher.
 */
package top.garlavik.msite

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import top.garlavik.msite.daodata.SmsData

class EnterActionListener(
    private val box: LLInputBox,
    private val cleanFocus: Boolean,
    private val fragment: ConversationFragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // only the IME send action submits the message
        if (actionId != EditorInfo.IME_ACTION_SEND) return false
        // Returning false for an empty box leaves the action to the editor's default handling.
        val string = box.boxString ?: return false
        box.et.text.clear()
        // ConversationFragment creates this listener with cleanFocus set to false, so focus stays
        // on the box.
        if (cleanFocus) box.et.clearFocus()
        fragment.doOnLaunchLock(
            connectmethod = {
                sendMsg(fragment.requireContext(), fragment.usertalkto, string)
            }, block = { resp ->
                fragment.checkResponseState(resp) {
                    val jsonArray = resp?.jsonArray ?: return@checkResponseState
                    // The first response element is the server-assigned id of the new message.
                    val newsmsid = jsonArray.get(0).asLong
                    val nsms = SmsData().apply {
                        receive = false
                        usertalkto = fragment.usertalkto
                        content = string
                        smsid = newsmsid
                    }
                    fragment.launch(Dispatchers.IO) {
                        with(LLLocalDataHelper()) {
                            addLocalSmsRecord(fragment.usertalkto, listOf(nsms))
                            setMSGReadTime(fragment.usertalkto, nsms.smsid)
                        }
                    }
                    fragment.adapter.llAddItemAt(0, nsms, true)
                    fragment.observer.onChanged()
                }
            }
        )

        // Returning true consumes the send action once the request has been launched.
        return true
    }
}
