/*
 * Shows a chosen image for avatar cropping and hands the clipped bitmap back through a
 * UserDataModel. navFrom packs the image path under "path" and the model under "data". setupView
 * reads both, decodes the path in the background block of doOnLaunch, and shows the bitmap in siv.
 * It then fits the image once, after the first layout. go() takes siv's clip state, clips the file
 * at newavatar into a bitmap, stores it on udm.avatarbmp and leaves.
 */
package top.garlavik.msite

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import com.davemorrissey.labs.subscaleview.ImageSource
import top.garlavik.msite.databinding.AvatarEditLayoutBinding
import top.garlavik.msite.web.UserDataModel

/**
 * 头像编辑页
 */
class LLAvatarEditFragment : LLNavFragment() {
    lateinit var siv: LLScaleImageView
    private lateinit var udm:UserDataModel
    private var newavatar:String = ""

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.avatar_edit_layout,container,false)
    }

    override fun setupView(view: View) {
        val binding = AvatarEditLayoutBinding.bind(view)
        // The first button crops and applies; the second leaves without touching udm.
        binding.aelSivBtn0.unShakeClick{ go() }
        binding.aelSivBtn1.unShakeClick{ onBackPressed() }
        siv = binding.aelSiv

        //头像changer外圆角化
        binding.aelCv.post {
            // Runs after layout so the width is known; a radius of half the width makes the card
            // round, e.g. 200 px wide gives 100.
            binding.aelCv.setRadius(binding.aelCv.width / 2f)
        }
        //接受传入的头像数据
        getArgumentsData<UserDataModel>()?.let { udm = it }?:return
        val path = arguments?.getString("path")?:return
        newavatar = path
        doOnLaunch({
            val b = requireContext().decodeLocalPathToBitmap(newavatar)
            // A failed decode yields null, which the UI block checks before showing anything.
            return@doOnLaunch b?.let { Bitmap.createBitmap(it) }
        }) {
            it ?: return@doOnLaunch
            siv.imagepath = udm.avatar
            //设置头像
            siv.setImage(ImageSource.bitmap(it))

            //setScaleFill需要在UI层布局之后
            siv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    //防止多次调用，移除监听器
                    v?.removeOnLayoutChangeListener(this)
                    // Orientation, fill scale and centering need siv's laid-out size, so they wait
                    // for this callback.
                    siv.setOrientation(0)
                    siv.setScaleFill()
                    siv.resetScaleAndCenter()
                }
            })
        }
    }

    //剪切新头像并把新头像替换旧头像
    private fun go(){
            //为空则表示未选择图片或什么都没发生
            val cs = siv.clipState?:return
            // Touch stays blocked while clipping runs; both the final block and the success block
            // unblock it.
            disableAllTouch(true)
            doOnLaunch({
                // Clips from the original file path rather than the shown bitmap, using the saved
                // clip state.
                LLScaleImageView.clipSIVToBitmap(requireContext(),newavatar,cs)
            }, finalblock = {
                disableAllTouch(false)
            }){
                    disableAllTouch(false)
                    // The result goes back only through udm.avatarbmp.
                    udm.avatarbmp = it
                    onBackPressed()
            }
    }

    override fun onResume() {
        super.onResume()
        // The text stays light while this page is visible; onStop switches it back to dark.
        requireActivity().lightStatusBarText()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().darkStatusBarText()
    }

    companion object{
        //封装所需要传的数据
        fun navFrom(frag: LLNavFragment, @IdRes actionid:Int, newavatarpath:String,udm:UserDataModel){
                frag.navTo(actionid, bundleOf(
                    "path" to newavatarpath,
                    "data" to udm
                ))
        }
    }
}
