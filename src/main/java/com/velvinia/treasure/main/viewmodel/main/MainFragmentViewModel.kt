/*
 * Exposes home-screen data as LiveData results. Each public method writes a private trigger, and a
 * switchMap on that trigger calls the matching repository method with the trigger's value, or with
 * no argument. Because switchMap drops the old source whenever its trigger changes, only the
 * newest request's result reaches observers. Triggers are written through value, so these methods
 * belong on the main thread.
 */
package com.velvinia.treasure.main.viewmodel.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.model.banner.BannerModel
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.model.main.VideoModel
import com.velvinia.treasure.main.model.main.city.CityInfo
import com.velvinia.treasure.main.model.main.message.MessageTypeBean
import com.velvinia.treasure.main.repository.MainFragmentRepository

class MainFragmentViewModel : ViewModel() {

    private val _messageTypeListLiveData = MutableLiveData<Any>()

    /**
     * The trigger's value is ignored here. It exists only to re-run the repository request.
     */
    val messageTypeListLiveData: LiveData<Result<BaseResponse<List<MessageTypeBean>>>> = Transformations.switchMap(_messageTypeListLiveData) {
        MainFragmentRepository.getMessageTypeList()
    }

    private val _userInfoLiveData = MutableLiveData<Any>()
    val userInfoLiveData: LiveData<Result<BaseResponse<LoggedInUser>>> = Transformations.switchMap(_userInfoLiveData) {
        MainFragmentRepository.getUserInfo()
    }

    private val _enterpriseListLiveData = MutableLiveData<String>()
    val enterpriseListLiveData: LiveData<Result<BaseResponse<List<EnterpriseData>>>> = Transformations.switchMap(_enterpriseListLiveData) {userId->
        MainFragmentRepository.getEnterpriseList(userId)
    }

    private val _dailyReportIconLiveData = MutableLiveData<String>()
    val dailyReportIconLiveData: LiveData<Result<BaseResponse<List<IconData>>>> = Transformations.switchMap(_dailyReportIconLiveData) { enterpriseId->
        MainFragmentRepository.getDailyReportIcon(enterpriseId)
    }

    private val _bannerLiveData = MutableLiveData<Boolean>()
    val bannerLiveData: LiveData<Result<BaseResponse<List<BannerModel>>>> = Transformations.switchMap(_bannerLiveData) {
        MainFragmentRepository.getBanner(it)
    }

    private val _launcherBannerLiveData = MutableLiveData<Boolean>()
    val launcherBannerLiveData:LiveData<Result<BaseResponse<out Any>>> = Transformations.switchMap(_launcherBannerLiveData) {
        MainFragmentRepository.getLauncherBanner(it)
    }

    private val _videoListLiveData = MutableLiveData<Map<String,Any>>()
    val videoListLiveData:LiveData<Result<BaseResponse<VideoModel>>> = Transformations.switchMap(_videoListLiveData) {
        MainFragmentRepository.getVideoList(it)
    }

    private val _hotCityListLiveData=MutableLiveData<String>()
    val hotCityListLiveData:LiveData<Result<BaseResponse<out Any>>> = Transformations.switchMap(_hotCityListLiveData) {
        MainFragmentRepository.getHotCityList()
    }

    private val _setHotCityLiveData=MutableLiveData<CityInfo>()

    val setHotCityLiveData :LiveData<Result<BaseResponse<String>>> = Transformations.switchMap(_setHotCityLiveData) {
        MainFragmentRepository.setHotCity(it)
    }

    fun getMessageTypeList() {
        // Reassigns the current value, initially null, to itself. Setting value dispatches even
        // when the value is unchanged, so this re-triggers the switchMap and fetches the message
        // types again.
        _messageTypeListLiveData.value = _messageTypeListLiveData.value
    }
    fun getUserInfo() {
        // Uses the same self-assignment refresh as getMessageTypeList, so each call issues a new
        // user-info request.
        _userInfoLiveData.value = _userInfoLiveData.value
    }

    fun getEnterpriseList(userId: String) {
        // An equal userId still starts a fresh request, because the trigger dispatches on every
        // assignment.
        _enterpriseListLiveData.value = userId
    }

    fun getDailyReportIcon(enterpriseId: String) {
        this._dailyReportIconLiveData.value = enterpriseId
    }

    fun getBanner() {
        // Always passes false to the repository's getBanner. getLauncherBanner uses its own
        // trigger and passes true to a different repository method.
        _bannerLiveData.value = false
    }

    fun getLauncherBanner(){
        _launcherBannerLiveData.value=true
    }

    fun getVideoList(map:Map<String,Any>) {
        _videoListLiveData.value = map
    }

    fun getHotCityList() {
        // Uses the self-assignment refresh. The string trigger carries no data, and getHotCityList
        // reads none.
        _hotCityListLiveData.value=_hotCityListLiveData.value
    }

    fun setHotCity(info:CityInfo) {
        // Each call sends info to the repository. setHotCityLiveData then reflects only the latest
        // call's result.
        _setHotCityLiveData.value=info
    }
}
