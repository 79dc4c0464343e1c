/*
 * Runs each main-screen network call inside a LiveData that performs the request on the IO
 * dispatcher and emits a single Result. Every method takes the same path: it gets the API object
 * from MainApiUtil, calls one endpoint, passes the response through startHttp, and emits a
 * success. If any Exception is thrown, it logs and emits a failure instead. No state is shared
 * between calls, and each call builds a new LiveData whose request starts only once it gains an
 * active observer.
 */
package com.velvinia.treasure.main.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.model.banner.BannerModel
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.main.api.MainApiUtil
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.model.main.VideoModel
import com.velvinia.treasure.main.model.main.city.CityInfo
import com.velvinia.treasure.main.model.main.message.MessageTypeBean
import kotlinx.coroutines.Dispatchers

/**
 * Holds no fields, so each method depends only on its arguments and on what MainApiUtil returns.
 */
object MainFragmentRepository {

    /**
     * 获取诉求信息
     */
    fun getMessageTypeList() = liveData(Dispatchers.IO) {
        // The try is an expression, so result holds whichever branch finished and the single emit
        // below sends it. The failure branch names its type parameter because Result.failure
        // cannot infer it from the exception.
        val result = try {
            val messageTypeListResponse = MainApiUtil.getMainFragmentApi().getMessageTypeList()
            Result.success(startHttp(messageTypeListResponse))
        } catch (e: Exception) {
            // The exception is not rethrown, so observers learn of errors only through
            // Result.isFailure.
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<MutableList<MessageTypeBean>>>(e)
        }
        // Emit runs once and the block then ends, so a later observer of the same instance gets
        // this cached value rather than a new request.
        emit(result)
    }

    /**
     * 获取基本信息
     */
    fun getUserInfo() = liveData(Dispatchers.IO) {
        val result = try {
            val userInfoResponse = MainApiUtil.getMainFragmentApi().getUserInfo()
            Result.success(startHttp(userInfoResponse))
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<LoggedInUser>>(e)
        }
        emit(result)
    }

    /**
     * 获取企业列表
     */
    fun getEnterpriseList(userId: String) = liveData(Dispatchers.IO) {
        val result = try {
            val enterpriseListResponse =
                MainApiUtil.getMainFragmentApi().getEnterpriseList(userId)
            Result.success(startHttp(enterpriseListResponse))
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<MutableList<EnterpriseData>>>(e)
        }
        emit(result)

    }

    /**
     * 获取icon列表
     */
    fun getDailyReportIcon(enterpriseId: String) = liveData(Dispatchers.IO) {
        val result = try {
            val iconListResponse =
                MainApiUtil.getMainFragmentApi().getDailyReportIcon(enterpriseId)
            Result.success(startHttp(iconListResponse))
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<MutableList<IconData>>>(e)
        }
        emit(result)

    }

    /**
     * 获取广告位
     */
    fun getBanner(isScreenAd: Boolean) = liveData(Dispatchers.IO) {
        val result = try {
            // getBanner and getLauncherBanner take the same flag and yield the same result type
            // but call different endpoint methods.
            val bannerResponse = MainApiUtil.getMainFragmentApi().getBanner(isScreenAd)
            Result.success(startHttp(bannerResponse))
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<MutableList<BannerModel>>>(e)
        }
        emit(result)

    }

    /**
     * 开机启动页
     */
    fun getLauncherBanner(isScreenAd: Boolean) = liveData(Dispatchers.IO) {
        val result = try {
            val launcherBannerResponse = MainApiUtil.getMainFragmentApi().getLauncherBanner(isScreenAd)
            Result.success(startHttp(launcherBannerResponse))
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<MutableList<BannerModel>>>(e)
        }
        emit(result)

    }

    /**
     * 获取视频列表
     */
    fun getVideoList(map: Map<String, Any>) = liveData(Dispatchers.IO) {
        val result = try {
            // The map is forwarded unchanged, so its entries alone decide the request parameters,
            // and no defaults are added here.
            val videoListResponse = MainApiUtil.getMainFragmentApi().getVideoList(map)
            Result.success(startHttp(videoListResponse))
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<VideoModel>>(e)
        }
        emit(result)

    }

    /**
     * 获取热门城市列表
     */
    fun getHotCityList(): LiveData<Result<BaseResponse<out Any>>> = liveData(Dispatchers.IO) {
        // The declared return type widens the value to BaseResponse<out Any>, so observers see no
        // CityInfo list type and must cast the data themselves.
        val result = try {
            val hotCityListResponse = MainApiUtil.getMainFragmentApi().getHotCity()
            Result.success(startHttp(hotCityListResponse))
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<MutableList<CityInfo>>>(e)
        }
        emit(result)

    }

    /**
     * 设置热门城市
     */
    fun setHotCity(info: CityInfo) = liveData(Dispatchers.IO) {
        val result = try {
            // The emitted Result carries only this call's response. A caller who wants the updated
            // hot-city list must call getHotCityList again, which builds a fresh LiveData.
            val setHotCity = MainApiUtil.getMainFragmentApi().setHotCity(info)
            Result.success(startHttp(setHotCity))
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<String>>(e)
        }
        emit(result)

    }

}
