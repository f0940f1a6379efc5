/*
 * Shows the account settings screen: three switches mirror bits of BASE_DM.switch, two buttons
 * navigate to the safety and about screens, and a confirmation popup logs the user out. Toggling a
 * switch sends the new bit value and the bit index to the server through changeUserInfo. The local
 * bit is updated and a toast shown only inside the checkResponseState callback.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.garlavik.msite.databinding.MySettingBinding
import top.garlavik.msite.web.BASE_DM

class MySettingFragment : LLNavFragment() {
    /**
     * Created in setupView, so it must not be used before the view is set up; the same popup is
     * reused for every logout prompt.
     */
    private lateinit var ppv: PromptPopupWindow

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.my_setting, container, false)
    }

    override fun setupView(view: View) {
        ppv = PromptPopupWindow(view.context)

        val binding = MySettingBinding.bind(view)

        // The switch states are loaded before the change listeners are attached below, so
        // restoring them does not call changeSwitch or send a request.
        binding.switch0.isChecked = BASE_DM.switch.getBitAt(0)
        binding.switch1.isChecked = BASE_DM.switch.getBitAt(1)
        binding.switch2.isChecked = BASE_DM.switch.getBitAt(2)

        with(binding) {
            setToolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            setSecurityBtn.unShakeClick {
                navTo(R.id.action_mySettingFragment_to_mySafetyFragment)
            }
            mysettingAbout.unShakeClick {
                navTo(R.id.action_mySettingFragment_to_aboutFragment)
            }
            mysettingLoginout.unShakeClick {
                ppv.setHintStr("确定退出账号吗？")
                // The confirm action is registered again each time the prompt opens. The popup is
                // dismissed as soon as the logout job starts, and navigation to the login screen
                // runs in the job's completion block.
                ppv.enterbtn.unShakeClick {
                    printInfo("退出账号")
                    doOnLaunchLock({ requireContext().logoutAccount() }) {
                        navTo(R.id.action_global_loginFragment)
                    }
                    ppv.dismiss()
                }
                ppv.showOnAnchor(view, 0, 0)
            }
            switch1.setOnCheckedChangeListener { buttonView, isChecked ->
                changeSwitch(1L, isChecked, "私信通知 打开", "私信通知 关闭")
            }
            switch2.setOnCheckedChangeListener { buttonView, isChecked ->
                changeSwitch(2L, isChecked, "贴文简讯通知 打开", "贴文简讯通知 关闭")
            }
            switch0.setOnCheckedChangeListener { buttonView, isChecked ->
                changeSwitch(0L, isChecked, "接收贴文简讯 打开", "接收贴文简讯 关闭")
            }
        }
    }

    /**
     * bitindex is a Long because it goes into the request list, and it is converted to Int for the
     * local bit update. For example, turning switch1 on sends [1, 1] and then sets bit 1 of
     * BASE_DM.switch to true.
     */
    private fun changeSwitch(bitindex: Long, isChecked: Boolean, openstr: String, closestr: String) {
        // New bit value followed by the index of the bit to change
        val list = listOf(if (isChecked) 1L else 0L, bitindex)
        doOnLaunch({ requireContext().changeUserInfo(ll = list) }) {
            checkResponseState(it) {
                if (isChecked) {
                    BASE_DM.switch = BASE_DM.switch.changeBitAt(bitindex.toInt(), true)
                    showToast(openstr)
                } else {
                    BASE_DM.switch = BASE_DM.switch.changeBitAt(bitindex.toInt(), false)
                    showToast(closestr)
                }
            }
        }
    }
}
