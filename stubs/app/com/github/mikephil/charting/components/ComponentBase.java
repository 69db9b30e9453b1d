// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (the library
// is not served by a Maven registry): the text colour shared by the chart's axes and legend.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected int mTextColor = Color.BLACK;

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
