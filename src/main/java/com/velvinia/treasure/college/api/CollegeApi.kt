/*
 * Declares the Retrofit endpoints of the college module: uploads of courseware and video learning
 * time, video chapters, question banks, practice questions, mock exams and the college home data.
 * Methods that return Call must still be executed by the caller, as the repositories do through
 * startHttp. The suspend methods return the BaseResponse directly and must be called from a
 * coroutine. Map parameters are sent as the request body through the Retrofit converter.
 */
package com.velvinia.treasure.college.api

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.college.VideoChapterData
import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.lib_base.model.questions.QuestionData
import com.velvinia.treasure.college.model.CollegeFragmentModel
import com.velvinia.treasure.college.model.ExamRecordDetailData
import com.velvinia.treasure.college.model.ExamRecordEndData
import com.velvinia.treasure.college.model.ExamRecordListModel
import com.velvinia.treasure.college.model.ExamRecordStartData
import com.velvinia.treasure.college.model.course.CoursewareListModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Stops Kotlin from emitting wildcard generic types, so Retrofit sees Map<String, Object> for the
 * body maps rather than a value type with ? extends.
 */
@JvmSuppressWildcards
interface CollegeApi {

    @POST("examination/addCourseWareLearnTime")
    fun uploadCourseLearnTime(@Body map: Map<String, Any>): Call<BaseResponse<Any>>

    @POST("examination/addVideoLearnTime")
    fun uploadVideoLearnTime(@Body map: Map<String, Any>): Call<BaseResponse<Any>>

    @GET("examination/app/chapter/list")
    fun getVideoList(): Call<BaseResponse<List<VideoData>>>

    @GET("examination/app/chapter/tree")
    fun getVideoChapter(): Call<BaseResponse<List<VideoChapterData>>>

    /**
     * Retrofit URL-encodes areaId into the path by default.
     */
    @GET("examination/question/getQuestionByAreaId/{areaId}")
    fun getQuestionBankList(@Path("areaId") areaId: String): Call<BaseResponse<List<QuestionData>>>

    /**
     * 开始模拟考试
     *
     */
    @GET("examination/mockexam/startMockExam/{areaId}")
    fun startExamRecord(@Path("areaId") areaId: String): Call<BaseResponse<ExamRecordStartData>>

    /**
     * Path placeholders bind by name, not by argument order. For example, getExamList(2, 10)
     * requests getmockexampagebyuser/10/2, with the page size first.
     */
    @GET("examination/mockexam/getmockexampagebyuser/{pageSize}/{pageIndex}")
    fun getExamList(
        @Path("pageIndex") pageIndex: Int,
        @Path("pageSize") pageSize: Int
    ): Call<BaseResponse<ExamRecordListModel>>

    @GET("examination/mockexam/detail/{id}")
    fun getExamDetail(@Path("id") id: Long): Call<BaseResponse<ExamRecordDetailData>>

    @POST("examination/getQuestionByCourseWareId")
    suspend fun getPracticeQuestionByCourse(@Body map: Map<String, Any>): BaseResponse<List<QuestionData>>

    /**
     * Overloads the no-argument getVideoList above but calls a different endpoint. Because it is
     * suspend, it returns the response body without a Call.
     */
    @GET("examination/app/chapter/videoList/{chapterId}")
    suspend fun getVideoList(@Path("chapterId") chapterId: Int): BaseResponse<List<VideoData>>

    @POST("examination/question/getQuestionByChapterId")
    suspend fun getPracticeQuestion(@Body map: Map<String, Any>): BaseResponse<List<QuestionData>>

    @POST("examination/mockexam/endMockExam")
    fun endExamRecord(@Body body: ExamRecordEndData): Call<BaseResponse<ExamRecordDetailData>>

    @POST("examination/app/home/index")
    fun getCollegeFragmentData(@Body map: Map<String, Any>): Call<BaseResponse<CollegeFragmentModel>>

    @POST("examination/getMoreCourseWare")
    fun getCourseWareList(@Body map: Map<String, Any>): Call<BaseResponse<CoursewareListModel>>

}
