package com.mirovel.dynamic_form.dropbox

//选菜 事件对象
data class MessageDropBox(
    val cuisineName: String = "",
    val cuisineId: String = "",
    val position: String = ""
){
}
