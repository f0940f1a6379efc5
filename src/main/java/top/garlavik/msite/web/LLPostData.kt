package top.garlavik.msite.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 帖子数据
 */
@Parcelize
data class LLPostData(
    var postid: Long = 0L,//帖子id
    var poster: Long = 0L,//发布者uid
    var postername: String = "",//发布者昵称
    var avatar: String = "",//发布者头像
    var content: String = "",//帖子内容
    var posttype: Int = 0,//帖子类型
    var images: List<String> = emptyList(),//帖子图片
    var tags: List<String> = emptyList(),//帖子标签
    var ilikedtype: Int = 0,//对帖子喜欢的等级
    var ilikedid: Long = 0,//对帖子喜欢的id
    var iimpressword: String = "",//对帖子印象标签的文本
    var iimpressid: Long = 0,//对帖子印象标签设置的id
    var likeC: Int = 0,//喜欢人数
    var impressC: Int = 0,//印象标签数
    var dtype: Int = 0,//帖子大图展示配置
    var ratio: String = "1:1",//图片宽高比例
    var time: String = "",//发布时间
    var cityadcode: String = "441302",//城市编码
    var postnestscrollY: Int = 0 //滑动位置
) : Parcelable
