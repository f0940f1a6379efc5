/*
 * Security settings screen. Four rows each navigate to a sub-screen: phone change, password
 * change, account deletion and the blacklist. The toolbar's navigation button goes back. The phone
 * number shown is read from BASE_DM.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.garlavik.msite.databinding.MySettingSecurityBinding
import top.garlavik.msite.web.BASE_DM

class MySafetyFragment : LLNavFragment() {
    private lateinit var binding:MySettingSecurityBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.my_setting_security, container, false)

    override fun setupView(view: View) {
        binding = MySettingSecurityBinding.bind(view)
        with(binding) {
            securityChangephone.unShakeClick {
                navTo(R.id.action_mySafetyFragment_to_changePhoneFragment)
            }
            securityChangepw.unShakeClick {
                navTo(R.id.action_mySafetyFragment_to_changePassWordFragment)
            }
            securityDeleteAccountCv.unShakeClick {
                navTo(R.id.action_mySafetyFragment_to_delAccountFragment)
            }
            securityBlacklist.unShakeClick {
                navTo(R.id.action_mySafetyFragment_to_myBlackListFragment)
            }
            securityToolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }


    override fun adjustView(view: View) {
        // Uses binding, which setupView assigns, so setupView must run before this method.
        binding.securityPhoneTv.text = BASE_DM.cellphone
    }
}
