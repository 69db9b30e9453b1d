// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (the library is not
// served by a Maven registry): a plain View that draws the bars it is given with a Canvas, with its
// axes, value labels and legend, or the no-data text while it has no data. Only the members the
// app calls are here; zooming and animation are not.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {

    private BarData data;

    private Description description = new Description();

    private final Legend legend = new Legend();

    private final XAxis xAxis = new XAxis();

    private final YAxis axisLeft = new YAxis();

    private final YAxis axisRight = new YAxis();

    private String noDataText = "No chart data available.";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean drawGridBackground = true;

    private boolean pinchZoom = false;

    private boolean doubleTapToZoom = true;

    public BarChart(Context context) {
        super(context);
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextSize(dp(12));
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextSize(dp(12));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data, so the no-data text is drawn until new data is set. */
    public void clear() {
        data = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // The flag is only stored; nothing reads it and the view handles no touch, so no gesture
        // ever zooms, unlike MPAndroidChart.
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        // As with setPinchZoom, the flag is stored but never read, so a double tap does nothing.
        doubleTapToZoom = enabled;
    }

    /** The stand-in does not animate; the bars are drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataPaint.setTypeface(typeface);
    }

    /** The chart as drawn, on its background, as a bitmap of the view's size. */
    public Bitmap getChartBitmap() {
        // Clamping to 1 pixel means a view not yet laid out gives a 1×1 bitmap, where
        // MPAndroidChart passes the zero size on to Bitmap.createBitmap, which throws.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = getBackground();
        if (background != null) background.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Data with no data sets also shows the no-data text here; MPAndroidChart shows that text
        // only while the data is null and otherwise draws the chart.
        if (data == null || data.getDataSets().isEmpty()) {
            canvas.drawText(noDataText, width / 2f, height / 2f, noDataPaint);
            return;
        }
        float textSize = dp(10);
        paint.setTextSize(textSize);
        float left = dp(32);
        float right = width - dp(16);
        float top = dp(16);
        float bottom = height - dp(40);
        RectF plot = new RectF(left, top, right, bottom);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }

        // The scale runs from zero to the largest value, so the tallest bar reaches the plot top,
        // whereas MPAndroidChart's YAxis by default leaves ten percent of space above it; when no
        // value is above zero, the scale becomes 0 to 1.
        float yMax = data.getYMax() <= 0f ? 1f : data.getYMax();
        int slots = Math.max(xAxis.getLabelCount(), (int) data.getXMax() + 1);
        float slotWidth = plot.width() / slots;

        drawYAxis(canvas, axisLeft, plot, yMax, plot.left, Paint.Align.RIGHT, -dp(4));
        drawYAxis(canvas, axisRight, plot, yMax, plot.right, Paint.Align.LEFT, dp(4));

        // x labels, one per slot
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < slots; i++) {
            String label = xAxis.getFormattedLabel(i);
            canvas.drawText(label, plot.left + slotWidth * (i + 0.5f), plot.bottom + textSize + dp(2), paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        }

        // bars, each with its value above it
        float valueSize = dp(data.getValueTextSize());
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                float centre = plot.left + slotWidth * (entry.getX() + 0.5f);
                float barTop = plot.bottom - plot.height() * (entry.getY() / yMax);
                paint.setColor(set.getColor());
                canvas.drawRect(centre - slotWidth * 0.35f, barTop, centre + slotWidth * 0.35f, plot.bottom, paint);
                String value = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(entry.getY())
                        : String.valueOf(entry.getY());
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(valueSize);
                canvas.drawText(value, centre, barTop - dp(2), paint);
                paint.setTextSize(textSize);
            }
        }

        // legend: a colour square and the label of each data set
        paint.setColor(legend.getTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
        float legendY = height - dp(8);
        float legendX = plot.left;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(legendX, legendY - textSize, legendX + textSize, legendY, paint);
            paint.setColor(legend.getTextColor());
            String label = set.getLabel() != null ? set.getLabel() : "";
            canvas.drawText(label, legendX + textSize + dp(4), legendY, paint);
            legendX += textSize + dp(8) + paint.measureText(label);
        }

        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            paint.setColor(description.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), plot.right, height - dp(8), paint);
        }
    }

    private void drawYAxis(Canvas canvas, AxisBase axis, RectF plot, float yMax, float x, Paint.Align align, float offset) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextAlign(align);
        int count = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < count; i++) {
            float value = yMax * i / (count - 1);
            float y = plot.bottom - plot.height() * i / (count - 1);
            canvas.drawText(axis.getFormattedLabel(value), x + offset, y, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, plot.top, x, plot.bottom, paint);
        }
    }
}
