/*
 * Lets the user change the account's phone number. It binds four inputs (old phone, password, new
 * phone and SMS code) and registers them with a keyboard layout helper. The auth button passes the
 * old phone to checkMyPhone and asks smshelper for a code to the new phone only when the reply's
 * state is 200; otherwise it toasts the reply's description. The submit button sends all four
 * values to changePhone, and on success it stores the returned phone in BASE_DM.cellphone and goes
 * back. onDestroy releases both helpers.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.garlavik.msite.databinding.MySettringChangephoneBinding
import top.garlavik.msite.web.BASE_DM

class ChangePhoneFragment:LLNavFragment() {
    /**
     * Created with the fragment and released in onDestroy.
     */
    private val smshelper=LLMobSMSHelper(this)
    override  fun createView(inflater: LayoutInflater,container: ViewGroup?): View {
        return inflater.inflate(R.layout.my_settring_changephone,container,false)
    }
    private lateinit var ophoneet:EditText
    private lateinit var nphoneet:EditText
    private lateinit var pwet:EditText
    private lateinit var authet:EditText
    private lateinit var kbhelper:KeyBoardLayoutHelper
    override  fun setupView(view: View) {
        val binding=MySettringChangephoneBinding.bind(view)
        ophoneet=binding.changephoneEt1
        pwet=binding.changephoneEt2
        nphoneet=binding.changephoneEt3
        authet=binding.changephoneEt4
        kbhelper=KeyBoardLayoutHelper(requireActivity(), KeyBoardLayoutHelper.Mode.NOTHING,null)
        kbhelper.calculateviews.run {
            addAll(listOf(ophoneet, pwet, nphoneet, authet))
        }

        binding.changephoneToolbar.apply{
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
        binding.changephoneAuthbtn.apply{
            callOnGetAuth {
                val ophone=ophoneet.text.toString()
                val nphone=nphoneet.text.toString()
                // A null reply ends the handler with false, so no code is requested.
                val data= checkMyPhone(requireContext(),ophone)?:return@callOnGetAuth false
                if(data.state==200){
                    return@callOnGetAuth try {
                        smshelper.getSmsVerify(nphone)
                    } catch (e:Exception){
                        printInfo("get auth error $e")
                        false
                    }
                }else{
                    // The toast goes through the main dispatcher because this block is suspending
                    // code.
                    withContext(Dispatchers.Main){
                        showToast(data.model.description)
                    }
                }
                return@callOnGetAuth false
            }
        }
        binding.changephoneBtn0.apply {
            unShakeClick {
                // The values are read on click, before the request is launched.
                val ophone=ophoneet.text.toString()
                val pw=pwet.text.toString()
                val nphone=nphoneet.text.toString()
                val auth=authet.text.toString()
                doOnLaunch({
                    changePhone(requireContext(),ophone,pw,nphone,auth)
                },block={rp->
                    checkResponseState(rp) {
                        //show info
                        val phone=rp?.jsonArray?.let { ja -> ja[0]?.asString }?:""
                        showToast( "修改手机号成功")
                        BASE_DM.cellphone=phone
                        this@ChangePhoneFragment.onBackPressed()
                    }
                })
            }
        }
    }
    override fun onDestroy() {
        kbhelper.unregister()
        smshelper.destroy()
        super.onDestroy()
    }
}
