/*
 * Holds four staff head counts, as non-null Ints, for the fourth page.
 */
package com.mirovel.dynamic_form.model.inspect

data class InfoCollectPageFour(
    val staffLeaderNum:Int,//负责人人数
    val staffOtherNum:Int,//其他员工人数
    val staffSafetyOfficerNum:Int,//食品安全管理员
    val staffShopownerNum:Int//经营者人数
)
