/*
 * Draws a bar chart of StatsChartModel entries, with a colour legend below it. setData and
 * onSizeChanged derive barHeightScale from the data and the current size. onDraw lays out the
 * legend first, because the legend's height decides how much vertical room the bars get, then
 * centres the bars and narrows them when their fixed widths don't fit. Each bar shows its amount
 * above it, and the legend wraps into at most two centred lines, each item a coloured circle and a
 * title. All sizes are kept in pixels, converted from dp and sp by the helpers at the end.
 */
package zennetro.tarotdivinations.statistic.customviews.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import zennetro.tarotdivinations.statistic.customviews.chart.model.StatsChartModel

class StatsChartView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var data: List<StatsChartModel> = emptyList()
    // Pixels per unit of amount; it stays 1 until data and a size are present, and also when every
    // amount is zero.
    private var barHeightScale: Float = 1f
    private val fixedBarWidth = dp(22)
    private val fixedBarSpacing = dp(12)
    // Fill paint; its colour is switched to each entry's colour before every bar and legend
    // circle.
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val historyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val historyTextMargin = dp(4)
    private val historyItemSpacing = dp(16)
    private val historyTopMargin = dp(8)
    private var barTextSize: Float = sp(14)
    private var historyTextSize: Float = sp(16)
    private val barCornerRadius = dp(2)
    private var historyLineSpacing = dp(4)

    init {
        val typedValue = TypedValue()
        // The outline, the bar labels and the legend text all take the theme's textColor, read as
        // a raw colour value from the resolved attribute.
        context.theme.resolveAttribute(android.R.attr.textColor, typedValue, true)
        val textColor = typedValue.data

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = dp(1)
        strokePaint.color = textColor

        barTextPaint.color = textColor
        historyPaint.color = textColor

        updateTextSizes()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateBarHeightScale()
        invalidate()
    }

    // Copies the stored sizes into the paints, which are what measuring and drawing read.
    private fun updateTextSizes() {
        barTextPaint.textSize = barTextSize
        historyPaint.textSize = historyTextSize
        invalidate()
    }

    // The size is in pixels, since it goes straight into Paint.textSize; barHeightScale is
    // recomputed only in onSizeChanged and setData.
    fun setBarTextSize(size: Float) {
        barTextSize = size
        updateTextSizes()
        invalidate()
    }

    fun setHistoryTextSize(size: Float) {
        historyTextSize = size
        updateTextSizes()
        invalidate()
    }

    fun setHistoryLineSpacing(spacing: Float) {
        historyLineSpacing = spacing
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no data neither bars nor legend are drawn.
        if (data.isEmpty()) return

        val textMargin = dp(4)
        val availableWidth = width.toFloat() - paddingLeft - paddingRight
        val (historyLines, requiredHistoryHeight) = calculateHistoryLayout(availableWidth)
        // The tallest a bar may grow: the view height less the legend block, its top margin, the
        // amount text and two text margins.
        val verticalLevel =
            (height - historyTopMargin - requiredHistoryHeight - barTextPaint.textSize) -
                textMargin * 2

        var barWidth = fixedBarWidth
        var barSpacing = fixedBarSpacing

        // Check if scaling is needed
        val totalRequiredWidth = data.size * (barWidth + barSpacing) - barSpacing
        if (totalRequiredWidth > availableWidth) {
            // Keeps the gaps and narrows the bars to share what remains: with 300dp available,
            // (300 - 9*12)/10 gives 19.2dp per bar.
            barWidth =
                (availableWidth - (data.size - 1) * barSpacing) / data.size
            // Below 1dp the width is pinned at 1dp and the gaps shrink to fill the width instead;
            // a single bar needs no gap.
            if (barWidth < dp(1).toFloat()) {
                barWidth = dp(1).toFloat()
                barSpacing =
                    if (data.size > 1) {
                        (availableWidth - data.size * barWidth) / (data.size - 1)
                    } else {
                        0f
                    }
            }
        }

        val totalBarWidth = data.size * (barWidth + barSpacing) - barSpacing
        val startX = (availableWidth - totalBarWidth) / 2 + paddingLeft

        data.forEachIndexed { index, statsModel ->
            val left = startX + index * (barWidth + barSpacing)
            // All bars share one bottom, verticalLevel plus the label room, which equals the top
            // of the legend block less historyTopMargin. Capping the scaled height at
            // verticalLevel keeps room above the tallest bar for its amount text.
            val top =
                verticalLevel -
                    (statsModel.amount * barHeightScale).coerceAtMost(verticalLevel) +
                    barTextPaint.textSize +
                    (textMargin * 2)
            val bottom = verticalLevel + barTextPaint.textSize + (textMargin * 2)

            paint.color = statsModel.color
            canvas.drawRoundRect(left, top, left + barWidth, bottom, barCornerRadius, barCornerRadius, paint)
            // The same rectangle is drawn again as an outline in the text colour.
            canvas.drawRoundRect(left, top, left + barWidth, bottom, barCornerRadius, barCornerRadius, strokePaint)

            val amountText = statsModel.amount.toString()
            // Centres the amount over the bar, with its baseline one margin above the bar top.
            val textX = left + (barWidth - barTextPaint.measureText(amountText)) / 2
            canvas.drawText(amountText, textX, top - textMargin, barTextPaint)
        }

        drawHistory(canvas, availableWidth, height, requiredHistoryHeight, historyLines)
    }

    // Greedy wrapping where each entry takes circle, margin, title and trailing spacing. The first
    // entry of a line is placed even if it is wider than the line. Once two lines exist, an entry
    // that doesn't fit is dropped, but a later, shorter entry can still join the second line. The
    // height is the line count times text size plus line spacing.
    private fun calculateHistoryLayout(availableWidth: Float): Pair<List<List<StatsChartModel>>, Float> {
        val historyLines = mutableListOf(mutableListOf<StatsChartModel>())
        val circleRadius = historyTextSize / 2

        var currentLineWidth = 0f
        data.forEach { statsModel ->
            val elementWidth =
                2 * circleRadius +
                    historyTextMargin +
                    historyPaint.measureText(statsModel.title) +
                    historyItemSpacing
            if (
                historyLines.last().isNotEmpty() && currentLineWidth + elementWidth > availableWidth
            ) {
                if (historyLines.size < 2) {
                    historyLines.add(mutableListOf())
                    currentLineWidth = 0f
                } else return@forEach
            }
            historyLines.last().add(statsModel)
            currentLineWidth += elementWidth
        }

        val requiredHistoryHeight = (historyTextSize + historyLineSpacing) * historyLines.size
        return Pair(historyLines, requiredHistoryHeight)
    }

    private fun drawHistory(
        canvas: Canvas,
        availableWidth: Float,
        totalHeight: Int,
        requiredHistoryHeight: Float,
        historyLines: List<List<StatsChartModel>>,
    ) {
        val circleRadius = historyTextSize / 2
        val lineHeight = historyTextSize + historyLineSpacing
        // The first row's circle centre sits half a circle plus a third of the text size below the
        // top of the legend block. Each title's baseline sits a further third of the text size
        // lower, which roughly centres the text on the circle.
        var currentY = totalHeight - requiredHistoryHeight + circleRadius + historyTextSize / 3

        historyLines.forEachIndexed { index, line ->
            var currentX = (availableWidth - calculateLineWidth(line)) / 2 + paddingLeft
            line.forEach { statsModel ->
                paint.color = statsModel.color
                canvas.drawCircle(currentX + circleRadius, currentY, circleRadius, paint)
                canvas.drawText(
                    statsModel.title,
                    currentX + 2 * circleRadius + historyTextMargin,
                    currentY + historyTextSize / 3,
                    historyPaint,
                )
                currentX +=
                    2 * circleRadius +
                        historyTextMargin +
                        historyPaint.measureText(statsModel.title) +
                        historyItemSpacing
            }
            if (index < historyLines.size - 1) {
                currentY += lineHeight
            }
        }
    }

    // Gives the width used for centring: each item's circle, margin and title rounded down to
    // whole pixels, plus spacing only between items. Unlike calculateHistoryLayout, it leaves out
    // the trailing spacing.
    private fun calculateLineWidth(line: List<StatsChartModel>): Float {
        val circleRadius = historyTextSize / 2f
        return line.sumOf {
                (2 * circleRadius +
                        historyTextMargin +
                        historyPaint.measureText(it.title))
                    .toInt()
            }
            .toFloat() + (line.size - 1) * historyItemSpacing
    }

    fun setData(data: List<StatsChartModel>) {
        this.data = data
        calculateBarHeightScale()
        invalidate()
    }

    // Maps the largest amount to the height left above the legend, less the bar text size and 2
    // pixels. For example, 400px of room and a largest amount of 8 give 50px per unit.
    private fun calculateBarHeightScale() {
        if (data.isNotEmpty()) {
            val availableWidth = width.toFloat() - paddingLeft - paddingRight
            val (_, requiredHistoryHeight) = calculateHistoryLayout(availableWidth)
            val availableHeight = height - historyTopMargin - requiredHistoryHeight - barTextPaint.textSize - 2
            val maxAmount = data.maxOf { it.amount }
            barHeightScale = if (maxAmount != 0) availableHeight / maxAmount else 1f
        }
    }

    // Uses the current display density, so 22dp is 66px at density 3.
    private fun dp(value: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            resources.displayMetrics,
        )
    }

    // Like dp, but the result also follows the user's font scale.
    private fun sp(value: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            value.toFloat(),
            resources.displayMetrics,
        )
    }
}
