// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (the library
// is not served by a Maven registry): the text drawn in the chart's corner; the app sets none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * Empty here, so nothing is drawn; MPAndroidChart starts with "Description Label".
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
