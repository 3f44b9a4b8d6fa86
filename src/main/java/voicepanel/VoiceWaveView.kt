/*
 * A view that draws waveHeights as evenly spaced bars centred on its middle, with its text along
 * the bottom edge; onDraw reads neither isStart nor recordedHeights.
 */
package voicepanel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * Draws the recording's wave bars (waveHeights, starting from defaultHeights) and the countdown
 * text; recordedHeights keeps the bars of the recording so far.
 */
class VoiceWaveView(context: Context) : View(context) {
    @JvmField
    var isStart = false
    @JvmField
    val recordedHeights: MutableList<Int> = ArrayList()
    @JvmField
    val defaultHeights: List<Int> = listOf(2, 3, 4, 3, 2, 3, 4, 3, 2)
    @JvmField
    val waveHeights: MutableList<Int> = ArrayList(defaultHeights)
    @JvmField
    var text: String = ""
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bar heights are in tenths of the view's height: on a view 100 tall, a height of 4 gives
        // a bar 40 tall, from 30 to 70.
        val unit = height / 10f
        // The n bars and n+1 gaps all have the same width; with the 9 default bars and a width of
        // 190, each is 10 wide and bar 0 spans 10 to 20.
        val barWidth = width / (waveHeights.size * 2f + 1f)
        // Drawing holds the view's lock, so code that changes waveHeights from another thread has
        // to lock the same view.
        synchronized(this) {
            for ((i, h) in waveHeights.withIndex()) {
                val left = barWidth * (i * 2 + 1)
                val barHeight = h * unit
                canvas.drawRect(left, (height - barHeight) / 2f, left + barWidth, (height + barHeight) / 2f, paint)
            }
        }
        canvas.drawText(text, 0f, height.toFloat(), paint)
    }
}
