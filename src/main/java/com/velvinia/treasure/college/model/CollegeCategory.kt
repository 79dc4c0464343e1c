/*
 * Models the rows of a multi-type list: each CollegeCategory is one item whose itemType picks a
 * layout from the constants above, and which holds a title, a header image, or one of three nested
 * lists of video or share entries.
 */
package com.velvinia.treasure.college.model

import com.chad.library.adapter.base.entity.MultiItemEntity

// 头图
const val HEAD_IMAGE = 0
// 标题
const val TITLE = 1
// 短视频
const val SHORT_VIDEO = 2
// 精品课程
const val COURSE = 3
// 明星分享
const val STAR = 4
/**
 * itemType copies type only when the object is built, so changing type afterwards leaves itemType,
 * a val, unchanged.
 */
data class CollegeCategory(
    var type:Int = HEAD_IMAGE,
    var title:String = "",
    var moreTitle:String = "更多",
    var headerImage: String = "",
    var headerImageResId: Int = 0,
    var shortVideos: MutableList<VideoBean>,
    var famousCourse: MutableList<VideoBean>,
    var starShare: MutableList<ShareBean>,
    override val itemType: Int = type,
): MultiItemEntity {

    /**
     * url falls back to a fixed stream address when none is given.
     */
    data class VideoBean(
        var resId: Int = 0,
        var id:String = "",
        var title: String = "",
        var cover: String = "",
        var url:String = "https://stream7.iqilu.com/10339/upload_transcode/202002/18/20200218114723HDu3hhxqIT.mp4",
        var watchNum:Long = 0
    )

    data class ShareBean(
        var resId: Int = 0,
        var id:String = "",
        var title: String = "",
        var content: String = "",
        var userId:String = "",
        var nickname:String = "",
        var time:Long = 0,
        var timeString: String = "",
        var cover: String = "",
        var readString: String = "",
        var avatarResId: Int = 0,
    )
}
