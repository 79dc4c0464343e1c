/*
 * Logs in through Program.start, switches to the college tab and drives its screens with string
 * steps: click by id or text, type, swipe, back and wait. Program.await polls a condition over the
 * current screen. The assertions check which activity is on top and which texts it shows. Only the
 * empty-catalogue test edits the server's college data, and it swaps in a fresh server in finally
 * so later tests see the default chapters.
 */
package com.velvinia.treasure.parts

import android.view.View
import com.google.gson.JsonArray
import com.velvinia.treasure.Program
import com.velvinia.treasure.Screens
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.ui.activity.CourseWareReadActivity
import com.velvinia.treasure.college.ui.activity.ExamRecordDetailActivity
import com.velvinia.treasure.college.ui.activity.ExamRecordListActivity
import com.velvinia.treasure.college.ui.activity.QuestionAnswerActivity
import com.velvinia.treasure.college.ui.activity.VideoPlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The college tab's jobs against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CollegeTest {

    /**
     * Texts the tests look for on screen: a courseware title and the first two questions of its
     * quiz.
     */
    private val law = "中华人民共和国食品安全法解读"
    private val first = "《食品安全法》规定，食品生产经营者对其生产经营食品的安全负责吗？"
    private val second = "食品安全法的立法目的包括哪些？"

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * Every test starts here. The tab counts as loaded once the courseware title is among the
     * shown texts.
     */
    private fun college(): Program = Program.start("13800000001").apply {
        step("click:tabNavi2")
        assertTrue(await { law in texts() })
    }

    @Test
    fun coursewareListAndSearchByName() {
        val p = college()
        p.step("click:tvCoursewareMore")
        assertTrue(p.await { law in texts() })
        p.steps("click:ivRight;click:ivSearch")
        assertEquals("搜索内容不能为空", p.toast())
        p.steps("type:etSearch=食品安全法;click:ivSearch")
        assertTrue(p.await { law in texts() })
    }

    /**
     * One test for the reader and its quiz: FileDownloader's client, a process-wide singleton,
     * gets no second download's completion in the same test JVM.
     */
    @Test
    fun readingACoursewareToItsLastPageOpensAQuizThatStepsBackToTheFirstQuestion() {
        val p = college()
        p.step("click:$law")
        assertTrue(p.screen is CourseWareReadActivity)
        // Each poll waits 100 ms inside await, giving the reader time until its page counter reads
        // 1/4. The practice button stays hidden until the last page.
        assertTrue(p.await { step("wait:100"); "1/4" in texts() })
        assertFalse(p.screen.findViewById<View>(R.id.tvCoursePractice).isShown)
        // Three upward swipes take the counter from 1/4 to 4/4, and the practice button appears.
        repeat(3) { p.step("swipe:pdfView=up") }
        assertTrue("4/4" in p.texts())
        p.step("click:tvCoursePractice")
        assertTrue(p.await { first in texts() })
        // 本题答案 shows the answer and 下一题 moves on. The previous-question button shows only past the
        // first question, as the two assertions that follow check.
        p.steps("click:本题答案;click:下一题;click:本题答案")
        assertTrue(second in p.texts() && "上一题" in p.texts())
        p.step("click:上一题")
        assertTrue(first in p.texts() && "下一题" in p.texts())
        assertFalse("上一题" in p.texts())
    }

    @Test
    fun videoCatalogueOpensAndAVideoHasItsQuiz() {
        val p = college()
        p.step("click:tvVideoMore")
        assertTrue(p.screen is VideoPlayActivity)
        assertTrue(p.await { "视频目录" in texts() && "第一章 后厨卫生" in texts() })
        p.steps("click:我知道了;click:ivPractice")
        assertTrue(p.await { "后厨的垃圾桶应当怎样放置？" in texts() && "本题答案" in texts() })
    }

    @Test
    fun anEmptyCatalogueIsAskedForOnce() {
        // The server is started before its store is edited, so the catalogue request sees the
        // empty chapters list.
        Screens.server()
        StubServer.store!!.obj("college")!!.add("chapters", JsonArray())
        try {
            val p = college()
            val shown = ShadowToast.shownToastCount()
            p.step("click:tvVideoMore")
            // The video screen asks for the empty catalogue once: after another second, the toast
            // count has grown by exactly one.
            assertTrue(p.await { toast() == "视频目录数据为空" })
            p.step("wait:1000")
            assertEquals(shown + 1, ShadowToast.shownToastCount())
        } finally {
            Screens.freshServer()
        }
    }

    @Test
    fun questionBankOffersToResumeWhereTheUserLeft() {
        val p = college()
        // Answers two questions, reaching the third, then goes back. On reopening, the bank offers
        // to resume, and 继续练习 lands on question 3.
        p.steps("click:clQuestionPractice;click:本题答案;click:下一题;click:本题答案;click:下一题;back")
        p.step("click:clQuestionPractice")
        assertTrue(p.screen is QuestionAnswerActivity)
        assertTrue(p.await { "您是否继续上次的练习？" in texts() })
        p.step("click:继续练习")
        assertTrue(p.await { "3" in texts() && "您是否继续上次的练习？" !in texts() })
    }

    @Test
    fun mockExamSubmittedShowsItsResultAndThenItsRecord() {
        val p = college()
        p.step("click:clPracticeTest")
        assertTrue(p.screen is ExamRecordListActivity)
        // Starts an exam, opens the answer card, submits and confirms. The result screen opens,
        // and back returns to the record list, which shows a score ending in 分.
        p.steps("click:mBtnStartExam;click:答题卡;click:mBtnUploadQuestion;click:确认交卷")
        assertTrue(p.await { screen is ExamRecordDetailActivity })
        p.step("back")
        assertTrue(p.await { screen is ExamRecordListActivity && texts().any { it.endsWith("分") } })
    }

    @Test
    fun anExamRunsOutAfterTheAnswerCardWasShown() {
        val p = college()
        p.steps("click:clPracticeTest;click:mBtnStartExam;click:答题卡;back")
        Screens.advance(3600000) // the exam's hour, at once
        assertTrue(p.await { screen is ExamRecordDetailActivity })
    }
}
