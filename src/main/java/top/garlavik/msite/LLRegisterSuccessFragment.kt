/*
 * Shows the account name and password passed in at navigation, lets the user long-press either
 * card to copy its text through one shared popup, and moves on to the main graph when the complete
 * button is tapped. setupView binds the layout and wires the listeners, and adjustView then fills
 * the two text views from the arguments, so binding must already be set by setupView. The
 * companion's navFrom packs both values under the keys adjustView reads.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import top.garlavik.msite.databinding.RegisterSuccessedBinding

class LLRegisterSuccessFragment : LLNavFragment() {

    private lateinit var binding: RegisterSuccessedBinding
    private lateinit var mpw:MorePopupWindow

    override fun createView(inflater: LayoutInflater, container: ViewGroup?):View {
        return inflater.inflate(R.layout.register_successed, container, false)
    }
    override fun setupView(view: View) {
        binding = RegisterSuccessedBinding.bind(view)

        binding.rsedComplete.unShakeClick {
            navTo(R.id.action_LLRegisterSuccessFragment_to_mainNav)
        }
        mpw = MorePopupWindow(requireContext())
        mpw.setLinearOrientation(LinearLayout.HORIZONTAL)
        mpw.createButton("复制"){
            when(val d = mpw.data){
                is String->{
                    copyToClipBoard(requireContext(),d)
                }
            }
        }
        binding.rsedCv1.setOnLongClickListener {
            mpw.data = binding.rsedNameTv.text.toString()
            mpw.showAboveOrBelow(binding.rsedCv1)
            true
        }
        binding.rsedCv2.setOnLongClickListener {
            mpw.data = binding.rsedPwTv.text.toString()
            mpw.showAboveOrBelow(binding.rsedCv2)
            true
        }
    }

    override fun adjustView(view: View) {
        // Both arguments are asserted non-null, so reaching this screen without the bundle that
        // navFrom builds throws here.
        val name = arguments?.getString("name")!!
        val pw = arguments?.getString("password")!!
        binding.rsedNameTv.setText(name)
        binding.rsedPwTv.setText(pw)
    }

    override fun onBackPressed() {
    }
    companion object{
        fun navFrom(frag:LLNavFragment, actionid:Int, name:String, pw:String){
            frag.navTo(actionid, bundleOf("name" to name,"password" to pw))
        }
    }
}
