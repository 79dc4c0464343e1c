package com.velvinia.treasure.manage

object MenuType {
    val GROUP_ONE = "外卖管家"
    val GROUP_TWO= "商圈雷达"
    val GROUP_OTHER= "经营统计"
    val EAT_IN_STATISTICS = 0
    val TAKE_AWAY_STATISTICS = 6
    //外卖菜单
    val ELE = 0//饿了么开店
    val MEITUAN = 1//美团开店
    val STORE_DECORATION = 2//网店装修
    val ACT_SETTING = 3//活动配置
    val PLATFORM = 4//第三方引流
    val MANAGE = 5//深度运营
    /**
     * Group two numbers reuse group one's values (MEITUAN and BUSINESS_RANK are both 1), so a type
     * is only distinct together with its group name.
     */
    val BUSINESS_RANK = 1//商圈排行
    val INDUSTRY_ANALYSIS = 4//行业分析
    val COMPETITIVE_ANALYSIS = 5//竞争力分析
    val CONSUMER_ANALYSIS = 2//消费者分析
    val SHOP_DIAGNOSIS = 3//店铺诊断
    val CONSENSUS_ANALYSIS = 6//舆情分析
    val REPLENISH_ANALYSIS = 7
}
