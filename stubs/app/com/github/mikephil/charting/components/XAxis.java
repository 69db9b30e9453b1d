// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (the library is not
// served by a Maven registry): the horizontal axis under the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
