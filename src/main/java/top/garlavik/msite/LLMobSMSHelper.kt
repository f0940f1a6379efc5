/*
 * Wraps SMSSDK verification-code requests for a fragment and reports outcomes as toasts. Creating
 * the helper registers its event handler with SMSSDK, and destroy() must be called to unregister
 * it. getSmsVerify starts a request, and the SDK later calls the handler, which switches to the
 * main thread before touching the fragment.
 */
package top.garlavik.msite

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LLMobSMSHelper(fragment: LLNavFragment) {
    val frag: LLNavFragment = fragment

    private val eventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            // Any other event or result code, including a failed request, lands in the failure
            // branch and shows the failure toast.
            if (result == SMSSDK.RESULT_COMPLETE && event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                //验证码发送
                GlobalScope.launch(Dispatchers.Main) {
                    frag.showToast("请查收验证码")
                }
            } else {
                //验证码获取失败...
                GlobalScope.launch(Dispatchers.Main) {
                    printInfo(data)
                    printInfo(data?.javaClass)
                    frag.showToast("获取验证码失败")
                }
            }
        }
    }

    init {
        SMSSDK.registerEventHandler(eventHandler)
    }

    /**
     * Returns true once the request is sent, not when the code arrives. Delivery results come
     * through eventHandler.
     */
    fun getSmsVerify(phone: String): Boolean {
        // An empty number is rejected before calling the SDK.
        if (phone.isEmpty()) {
            GlobalScope.launch(Dispatchers.Main) { frag.showToast("手机号不能为空") }
            return false
        }
        return try {
            // Sends the request with the "86" country code for the given phone number.
            SMSSDK.getVerificationCode("YOUR_SMS_TEMPLATE_ID", "86", phone); true
        } catch (e: Exception) {
            //网络错误
            GlobalScope.launch(Dispatchers.Main) { frag.showToast("无法与服务器连接") }
            false
        }
    }

    fun destroy() {
        printInfo("清理了???")
        // Removes only this instance's handler; other helpers keep theirs.
        SMSSDK.unregisterEventHandler(eventHandler)
    }
}
