package com.mirovel.dynamic_form.model.inspect

//巡检任务详情
data class InspectDetailModel(
    val id: String,//单据ID
    val infoCollectPageFive: InfoCollectPageFive?,
    val infoCollectPageFour: InfoCollectPageFour?,
    val infoCollectPageOne: InfoCollectPageOne?,
    val infoCollectPageSix: InfoCollectPageSix?,
    val infoCollectPageThree: InfoCollectPageThree?,
    val infoCollectPageTwo: InfoCollectPageTwo?,
    val noticeId: String,//通知单id
    val speedOfProgress: Int,//进度
    val finishTime: String?//完成时间
)
