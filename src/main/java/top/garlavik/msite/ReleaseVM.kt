package top.garlavik.msite

import androidx.lifecycle.ViewModel
import com.davemorrissey.labs.subscaleview.ImageViewState

class ReleaseVM : ViewModel() {
    var datas = mutableListOf<ReleaseIVData>()
    val pathlist = mutableListOf<String>()
    var ratio = 0f
    var type = -1
    var tags = mutableListOf<String>()
    var content = ""
    val cacheImgBytes = mutableListOf<ByteArray?>()

    data class ReleaseIVData(var url: String, var state: ImageViewState? = null)

    /**
     * Refills the same datas list from pathlist with no saved state, and the byte cache with one
     * null slot per path.
     */
    fun resetDatas() {
        val newDatas = pathlist.map { ReleaseIVData(it) }
        datas.clear()
        datas.addAll(newDatas)
        cacheImgBytes.clear()
        cacheImgBytes.addAll(pathlist.map { null })
    }

    override fun onCleared() {
        datas.clear()
        tags.clear()
        super.onCleared()
    }
}
