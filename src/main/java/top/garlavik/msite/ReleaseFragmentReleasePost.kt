/*
 * Suspending extension that gathers bytes for each preview image in turn and updates the progress
 * mask on the main thread after each one. It then sends the text, tags, city, type, ratio and all
 * gathered bytes through addPost and returns that response.
 */
package top.garlavik.msite

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.garlavik.msite.web.ResponseData

//注意是同步遍历
suspend fun ReleaseFragment.releasePost(
    pvdatas: List<ReleaseVM.ReleaseIVData>,
    mstr: String,
    tagsstr: List<String>,
    totalrelease: Int
): ResponseData? {
    val bitmapbytes = mutableListOf<ByteArray>()
    var bytestotal = 0
    pvdatas.forEachIndexed { i, data->
        val url = data.url
        // cacheImgBytes is read by position i, so the cache must follow the same order as pvdatas.
        var imgbytes : ByteArray? = if(currentindex!=i){
            _vm.cacheImgBytes[i]
        }else{
            //正在编辑中的图片，获取裁片后的bytes
            clipPreviewImage(i)
        }
        //兜底逻辑，裁片出现异常就重新取一次当前的裁片
        if(imgbytes==null)imgbytes = clipPreviewImage(i)
        //最终兜底逻辑，从图片路径取字节来发送
        if(imgbytes==null)imgbytes = getBitmapBytesFromPath(url)
        // An image whose every source gives null is left out, so bitmapbytes can be shorter than
        // pvdatas.
        if(imgbytes!=null){//发送字节不为空
            bitmapbytes.add(imgbytes)
            bytestotal += imgbytes.size
        }
        withContext(Dispatchers.Main){
            // i+1 makes the count start at one: with totalrelease 3, the first image shows 1/3.
            maskv.setText("发布中\n${i+1}/${totalrelease}")//主线程
        }
    }
    // Divides by 1000, so 2,500,000 bytes gives 2500 before formatting.
    printInfo("压缩后总照片大小 -> ${(bytestotal/(1000f)).format(2)} KB")
    val context = requireContext()
    return addPost(
        context,
        mstr,
        currentcitycode,
        1,
        magicind.currenttype,
        currentRatio,
        tagsstr,
        bitmapbytes
    )
}
