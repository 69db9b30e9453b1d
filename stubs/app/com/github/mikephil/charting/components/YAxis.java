// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (the library is not
// served by a Maven registry): a vertical axis beside the bars.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
