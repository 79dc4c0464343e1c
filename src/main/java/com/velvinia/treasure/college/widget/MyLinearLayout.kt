/*
 * Turns an upward swipe over this layout into opening the host video activity's practice popup.
 * The gesture is taken over only when mode is 2, the current video is not a practice and its exist
 * flag is 1. In that case the down event stores the press Y, and each move is compared against it.
 * Every other event goes through the normal LinearLayout dispatch.
 */
package com.velvinia.treasure.college.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.velvinia.treasure.college.ui.activity.VideoPlayActivity

class MyLinearLayout : LinearLayout {
    private var clickY: Float = 0f
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The cast throws unless the layout sits in a VideoPlayActivity context.
        val videoActivity=context as VideoPlayActivity
          if (ev == null) {
              return super.dispatchTouchEvent(ev)
          }
          // 模式为2、当前视频不是练习且存在练习时，上滑弹起练习窗口
          if(videoActivity.mode==2&&videoActivity.currentVideo!=null&&videoActivity.currentVideo!!.isPractice!=true&&videoActivity.currentVideo!!.exist==1){
              var y = ev.y
              when (ev!!.action) {
                  MotionEvent.ACTION_DOWN -> {
                      LogUtils.i("dispatchTouchEvent滑动的距离：MotionEvent.ACTION_DOWN")
                      clickY = y
                      // Returning true on down keeps the following move events coming to this
                      // view.
                      return true
                  }
                  MotionEvent.ACTION_MOVE -> {
                      // Y grows downward, so moving from 300 to 250 gives moveY -50, an upward
                      // swipe.
                      var moveY = y - clickY
                      if (moveY < 0) {
                          LogUtils.i("dispatchTouchEvent滑动的距离小于0：$moveY")
                          videoActivity.showPracticePopup()
                          return true
                      } else if (moveY > 0) {
                          LogUtils.i("dispatchTouchEvent滑动的距离大于0：$moveY")
                          return super.dispatchTouchEvent(ev)
                      } else {
                          LogUtils.i("dispatchTouchEvent滑动的距离等于0：$moveY")
                          return true
                      }
                  }
              }
          }


        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        return super.onInterceptTouchEvent(ev);
    }
}
