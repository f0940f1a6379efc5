/*
 * Account-deletion screen: shows the stored phone number, requests an SMS code for it, and after
 * password and code are entered asks for confirmation in a popup before calling delaccount. The
 * popup and SMS helper are fields so click handlers and onDestroy share them.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.garlavik.msite.databinding.MySettingDelaccountBinding
import top.garlavik.msite.web.BASE_DM

class DelAccountFragment : LLNavFragment() {
  /**
   * Created in setupView; any access before that throws.
   */
  lateinit var ppv: PromptPopupWindow
  val smshelper = LLMobSMSHelper(this)

  override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
    return inflater.inflate(R.layout.my_setting_delaccount, container, false)
  }

  override fun setupView(view: View) {
    ppv = PromptPopupWindow(view.context)

    val b = MySettingDelaccountBinding.bind(view)
    b.msdPhonehintTv.text = "手机号: ${BASE_DM.cellphone}"

    b.msdBackbtn.unShakeClick {
      onBackPressed()
    }


    b.msdAuthgetBtn.callOnGetAuth {
      val phonestr = BASE_DM.cellphone
      // A null from checkMyPhone, a non-200 state or an exception all yield false; only state 200
      // returns the helper's result.
      return@callOnGetAuth checkMyPhone(requireContext(), phonestr)?.let {
        if (it.state == 200) {
          try {
            return@callOnGetAuth smshelper.getSmsVerify(phonestr)
          } catch (e: Exception) {
            printInfo("get auth error $e")
            return@callOnGetAuth false
          }
        }
        // The toast is sent to Main because this block runs off the main dispatcher.
        withContext(Dispatchers.Main) {
          showToast(it.model.description)
        }
        return@let false
      } ?: return@callOnGetAuth false
    }

    b.msdBtnf.unShakeClick {
      val pwstr = b.msdPwEt.text.toString()
      val authstr = b.msdAuthEt.text.toString()
      if (pwstr.isEmpty()) {
        showToast("密码不能为空")
        return@unShakeClick
      }
      if (authstr.isEmpty()) {
        showToast("验证码不能为空")
        return@unShakeClick
      }
      ppv.setHintStr("确定要注销账号吗？")
      // Reassigned on each tap, so only the latest pwstr and authstr are sent.
      ppv.enterbtn.unShakeClick {
        doOnLaunch({ delaccount(requireContext(), pwstr, authstr) }) {
          checkResponseState(it) {
            showToast("注销成功")
            navTo(R.id.action_global_loginFragment)
          }
        }
        ppv.dismiss()
      }
      ppv.showOnAnchor(view, 0, 0)
    }

  }

  override fun onDestroy() {
    smshelper.destroy()
    super.onDestroy()
  }
}
