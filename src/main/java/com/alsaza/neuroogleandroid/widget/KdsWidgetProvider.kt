/*
 * Renders an app widget that shows four progress rings, for the baby, child, vaccine and pregnant
 * image views, built from one general report. onUpdate goes through each widget id and fills a
 * RemoteViews with the active user's period text and one bitmap per pair of counts. It also
 * attaches a tap intent that opens SplashScreenActivity, then hands the views to AppWidgetManager.
 * percentBitmap draws each ring and its labels, and relies on percentage to turn the done and
 * required strings into a whole percent. One Paint object is reused for every step, so its color,
 * width and text size are reset before each drawing stage.
 */
package com.alsaza.neuroogleandroid.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.SplashScreenActivity
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.asiGereken
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.asiYapilan
import com.alsaza.neuroogleandroid.task.uss.sina.KdsTask

/**
 * Implementation of App Widget functionality.
 */
class KdsWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            Log.d(TAG, "onUpdate: widgetId: $appWidgetId")
            val views = RemoteViews(context.packageName, R.layout.widget_kds)

            // The period text is set only when an active user exists; otherwise the layout keeps
            // whatever text it defines.
            if (User.activeUserExists(context)) {
                val user = User.active
                views.setTextViewText(R.id.text_widget_kds_period, user?.getKdsPeriodWidgetRep())
            }

            val kdsTask = KdsTask(context)
            // When the report is null, this widget id is skipped without calling updateAppWidget,
            // so that widget keeps its previous content.
            val kdsReport = kdsTask.reportGeneral() ?: continue
            val babyRequired = kdsReport.bebekIzlemGereken.toString()
            val babyDone = kdsReport.bebekIzlemYapilan.toString()
            views.setImageViewBitmap(
                R.id.image_widget_kds_baby,
                percentBitmap(context, babyDone, babyRequired)
            )
            val childRequired = kdsReport.cocukIzlemGereken.toString()
            val childDone = kdsReport.cocukIzlemYapilan.toString()
            views.setImageViewBitmap(
                R.id.image_widget_kds_child,
                percentBitmap(context, childDone, childRequired)
            )
            // The counts start at zero so that a failure while reading the vaccine values still
            // draws a ring, showing 0/0 and a percent of 0.
            var vaccineRequired = 0
            var vaccineDone = 0
            try {
                vaccineRequired = kdsReport.asiGereken
                vaccineDone = kdsReport.asiYapilan
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "onUpdate: exception: ", e)
            }
            views.setImageViewBitmap(
                R.id.image_widget_kds_vaccine,
                percentBitmap(context, "$vaccineDone", "$vaccineRequired")
            )
            val pregnantRequired = kdsReport.gebeIzlemGereken.toString()
            val pregnantDone = kdsReport.gebeIzlemYapilan.toString()
            views.setImageViewBitmap(
                R.id.image_widget_kds_pregnant,
                percentBitmap(context, pregnantDone, pregnantRequired)
            )

            // Request code 0 and FLAG_UPDATE_CURRENT are the same for every widget id, so all
            // widgets share one PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                Intent(
                    context,
                    SplashScreenActivity::class.java
                ),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.linear_widget_kds, pendingIntent)

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Returns done divided by required, as a percent truncated toward zero. For example, 3 and 8
     * give 37.5, which becomes 37. Text that cannot be parsed leaves the result at 0. With 0/0 the
     * double division is NaN, and NaN converts to 0.
     */
    private fun percentage(done: String, required: String): Int {
        var percentage = 0
        try {
            percentage = (done.toDouble() / required.toDouble() * 100.0).toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            Log.e(TAG, "percentage: exception: ", e)
        }
        Log.d(
            TAG,
            "perc: log"
                    + "done: $done, required: $required, percentage: $percentage"
        )
        return percentage
    }

    /**
     * Draws a 200-pixel square ring chart, with the percent text above the "done/required"
     * fraction near the centre.
     */
    private fun percentBitmap(context: Context, done: String, required: String): Bitmap {
        val backgroundColor =
            ContextCompat.getColor(context, R.color.red_light)
        val progressColor = ContextCompat.getColor(context, R.color.colorPrimary)
        val textColor = ContextCompat.getColor(context, R.color.defaultTextColor)

        val arcPaint = Paint()
        arcPaint.isAntiAlias = true
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = 20f
        arcPaint.color = backgroundColor

        val percentage = percentage(done, required)
        val bitmapSize = 200f.toInt()
        val percentageBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
        // The oval is inset 10 pixels, half of the 20-pixel stroke, so the ring's outer edge stays
        // inside the bitmap.
        val rectF = RectF(10f, 10f, 190f, 190f)
        val canvas: Canvas = Canvas(percentageBitmap)

        canvas.drawArc(rectF, 0f, 360f, false, arcPaint)

        // draw the progress:
        arcPaint.color = progressColor
        // The sweep starts at 270 degrees, the top of the circle, and runs clockwise for
        // percentage × 3.6 degrees. For example, 37 gives a sweep of 133.2 degrees.
        canvas.drawArc(rectF, 270f, percentage.toFloat() / 100 * 360, false, arcPaint)

        // draw the text:
        arcPaint.color = textColor
        arcPaint.strokeWidth = 4f
        arcPaint.textSize = 50f
        // The percent sign is placed before the number, so 37 reads "%37".
        val percentageText = "%$percentage"
        val percentBounds: Rect = Rect()
        arcPaint.getTextBounds(percentageText, 0, percentageText.length, percentBounds)
        // This stores 190 minus the text width. The value is halved when the text is drawn, so the
        // text starts at (190 − width) / 2, roughly centred.
        val percentageX: Float = 190f - (percentBounds.right - percentBounds.left)

        // draw the fraction:
        arcPaint.strokeWidth = 4f
        arcPaint.textSize = 38f
        val fractionText = "$done/$required"
        val fractionBounds: Rect = Rect()
        arcPaint.getTextBounds(fractionText, 0, fractionText.length, fractionBounds)
        // The text size must be 38 before measuring, so that the width matches the size the
        // fraction is drawn at.
        val fractionX: Float = (190f - (fractionBounds.right - fractionBounds.left)) / 2.0f

        // calculate the y coordinates for both strings:
        val percentageY: Float =
            ((2 * 10.0f) + bitmapSize - ((percentBounds.bottom - percentBounds.top) + (fractionBounds.bottom - fractionBounds.top))) / 2.0f + 15f

        // The text size is set back to 50 because the paint was last set to 38 for the fraction.
        // The shared y value centres both text heights in 220 and adds 15. With heights of 36 and
        // 28, the percent baseline is (220 − 64) / 2 + 15 = 93, and the fraction baseline is 93 +
        // 10 + 36 = 139.
        arcPaint.strokeWidth = 4f
        arcPaint.textSize = 50f
        canvas.drawText(
            percentageText, percentageX / 2,
            percentageY, arcPaint
        )

        arcPaint.strokeWidth = 4f
        arcPaint.textSize = 38f
        canvas.drawText(
            fractionText,
            fractionX,
            percentageY + 10f + (percentBounds.bottom - percentBounds.top),
            arcPaint
        )
        return percentageBitmap
    }

    companion object {
        private const val TAG = "KdsWidgetProvider"
    }
}
