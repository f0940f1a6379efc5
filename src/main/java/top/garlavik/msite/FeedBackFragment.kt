/*
 * Sends feedback: the send button passes the typed text to sendFeedBack through doOnLaunch, and
 * once checkResponseState accepts the reply, the text is saved locally as an outgoing SmsData
 * record under 210, marked read, and the screen closes.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import top.garlavik.msite.daodata.SmsData
import top.garlavik.msite.databinding.FeedbackLayoutBinding

class FeedBackFragment : LLNavFragment() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.feedback_layout, container, false)

    override fun setupView(view: View) {

        val binding = FeedbackLayoutBinding.bind(view)

        binding.fbBackBtn.unShakeClick { onBackPressed() }

        binding.fbSendTv.unShakeClick {

            // The text is read once so the request and the saved record hold the same content.
            val s = binding.fbContentTv.text.toString()

            doOnLaunch({
                sendFeedBack(requireContext(), s)
            }, block = {
                it.checkResponseState {
                    showToast("反馈发送成功")
                    requireView().clearFocus()
                    // Throws if the reply lacks jsonArray; its first element becomes the record's
                    // id.
                    val smsid = it.jsonArray!!.get(0).asLong
                    val data = SmsData().apply {
                        receive = false
                        usertalkto = 210
                        content = s
                        this.smsid = smsid
                    }
                    // runBlocking lets both local writes finish before onBackPressed leaves the
                    // screen.
                    runBlocking {
                        LLLocalDataHelper().apply {
                            addLocalSmsRecord(210,listOf(data))
                            setMSGReadTime(210,data.smsid!!)
                        }
                    }
                    onBackPressed()
                }
            })
        }
    }
}
