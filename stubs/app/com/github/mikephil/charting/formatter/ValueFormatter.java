// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (the library
// is not served by a Maven registry): turns an axis or bar value into the label drawn for it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
