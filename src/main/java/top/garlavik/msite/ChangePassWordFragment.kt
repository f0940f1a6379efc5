/*
 * Screen for changing a password with a phone number, an SMS code and a new password typed twice.
 * setupView binds the four text fields, hands them to a keyboard layout helper, and wires the code
 * button and the submit button. onDestroy reads the lateinit kbhelper, so it relies on setupView
 * having run first.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.garlavik.msite.databinding.MySettingChangepwBinding

class ChangePassWordFragment : LLNavFragment() {

    private val smshelper = LLMobSMSHelper(this)


    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.my_setting_changepw, container, false)
    }

    private lateinit var bindphoneet: EditText
    private lateinit var authet: EditText
    private lateinit var pwet: EditText
    private lateinit var pwet2: EditText

    private lateinit var kbhelper: KeyBoardLayoutHelper
    override fun setupView(view: View) {
        val b = MySettingChangepwBinding.bind(view)
        bindphoneet = b.changepasswordEt1
        authet = b.changepasswordEt2
        pwet = b.changepasswordEt3
        pwet2 = b.changepasswordEt4
        kbhelper = KeyBoardLayoutHelper(requireActivity(), KeyBoardLayoutHelper.Mode.NOTHING, null)
        kbhelper.calculateviews.addAll(listOf(bindphoneet, authet, pwet, pwet2))

        // The block returns false when checkMyPhone gives null, when the state is not 200, or when
        // getSmsVerify throws. Otherwise it returns getSmsVerify's result.
        b.changepwAuthbtn.callOnGetAuth {
            val phone = bindphoneet.text.toString()
            val v = checkMyPhone(requireContext(), phone) ?: return@callOnGetAuth false
            if (v.state != 200) {
                // The toast is switched to the main dispatcher because this suspending block may
                // run off the main thread.
                withContext(Dispatchers.Main) {
                    showToast(v.model.description)
                }
                return@callOnGetAuth false
            }
            try {
                return@callOnGetAuth smshelper.getSmsVerify(phone)
            } catch (e: Exception) {
                printInfo("get auth error $e")
            }
            false
        }

        b.changepwToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        b.changepwBtn0.unShakeClick {
            val code = authet.text.toString()
            val pw = pwet.text.toString()
            // A mismatch between the two password fields stops here, before any request is sent.
            if (pw != pwet2.text.toString()) {
                showToast("2次输入的密码不同，请检查")
                return@unShakeClick
            }
            // The first lambda makes the changePW call, and the second receives its response.
            doOnLaunch(
                {
                    changePW(requireContext(), code, pw)
                }
            ) {
                checkResponseState(it) {
                    showToast("修改密码成功")
                    onBackPressed()
                }
            }

        }

    }


    /**
     * Both helpers are released before super.onDestroy.
     */
    override fun onDestroy() {
        kbhelper.unregister()
        smshelper.destroy()
        super.onDestroy()
    }
}
