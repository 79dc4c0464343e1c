package com.zaaach.citypicker

import com.zaaach.citypicker.model.City

/**
 * CityPickerHelper forwards each OnPickListener callback here unchanged.
 */
interface MyOnPickListener {
    /**
     * 当选择一个城市时回调
     *
     * @param position 城市在当前城市列表里的位置
     * @param data 城市实体对象
     */
    fun onPick(position: Int, data: City?)

    /**
     * 取消选择
     */
    fun onCancel()

    /**
     * 当定位监听被调用时回调，即如果开启了定位，用户点击重新定位时会回调此方法
     */
    fun onLocate()
}
