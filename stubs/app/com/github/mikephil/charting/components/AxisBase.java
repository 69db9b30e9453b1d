// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (the library is
// not served by a Maven registry): what an axis draws, its labels and how they are formatted.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    /** How many labels the axis shows. */
    public int mEntryCount = 6;

    private boolean drawAxisLine = true;

    private float granularity = 0f;

    private ValueFormatter valueFormatter;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public int getLabelCount() {
        return mEntryCount;
    }

    /**
     * Not clamped here; MPAndroidChart keeps the label count between 2 and 25.
     */
    public void setLabelCount(int count) {
        mEntryCount = count;
    }

    /** The label of a value, through the formatter when one is set. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}
