// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (the library is not
// served by a Maven registry): the line under the chart naming the data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
