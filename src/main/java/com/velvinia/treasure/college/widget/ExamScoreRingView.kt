/*
 * Draws a score ring: a full background circle, a coloured arc whose angle is progress divided by
 * max, and two centred lines of text. Each setter stores its value and calls invalidate, so the
 * next onDraw reads all four values together, in whatever order they were set. The arc and the top
 * text share one colour, read from the college_ring_color attribute in init with a default. The
 * paints and the oval rectangle are built once and reused on every draw.
 */
package com.velvinia.treasure.college.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.velvinia.treasure.college.R

/**
 * 考试结果的分数圆环：灰色底环上按 progress/max 画出彩色弧，环内上方为分数，下方为说明文字（如“总分100分”）。
 */
class ExamScoreRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Setters do not check max or progress; onDraw clamps progress into 0..max and skips the arc
     * unless max is positive.
     */
    private var max = 100
    private var progress = 0
    private var topText = ""
    private var botText = ""

    private val density = resources.displayMetrics.density
    /**
     * Stroke width in pixels is 8 dp times density, for example 16 px at density 2.
     */
    private val ringWidth = 8 * density
    private val oval = RectF()

    private val ringColor: Int

    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.parseColor("#EEEEEE")
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val topPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 30 * density
        isFakeBoldText = true
    }
    private val botPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12 * density
        color = Color.parseColor("#999999")
    }

    init {
        // attrs may be null for a view built in code; the default colour then applies.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExamScoreRingView)
        ringColor = typedArray.getColor(
            R.styleable.ExamScoreRingView_college_ring_color,
            Color.parseColor("#3CB371")
        )
        // The TypedArray is recycled only after ringColor has been read from it.
        typedArray.recycle()
        arcPaint.color = ringColor
        topPaint.color = ringColor
    }

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    fun setTopText(text: String) {
        topText = text
        invalidate()
    }

    fun setBotText(text: String) {
        botText = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Takes the smaller content side so the ring fits. For example, a 300 by 200 px view with
        // no padding gives a size of 200.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        // Nothing is drawn, not even the text, when the padding leaves no room.
        if (size <= 0) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // Insets the radius by half the stroke so the stroke's outer edge stays inside the square.
        // With size 200 and a 16 px ring, the radius is 92 and the outer edge is at 100.
        val radius = size / 2f - ringWidth / 2f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(oval, 0f, 360f, false, backPaint)
        // 从正上方顺时针画；max 为 0 时不画弧
        val sweep = if (max > 0) 360f * progress.coerceIn(0, max) / max else 0f
        if (sweep > 0f) {
            canvas.drawArc(oval, -90f, sweep, false, arcPaint)
        }
        // drawText treats y as the baseline, so the score sits just above the ring's centre.
        canvas.drawText(topText, cx, cy, topPaint)
        // The caption's baseline is 1.8 times its text size below the centre. At density 2 the
        // text size is 24 px, so the baseline is 43.2 px down.
        canvas.drawText(botText, cx, cy + botPaint.textSize * 1.8f, botPaint)
    }
}
