package com.alsaza.neuroogleandroid.mobileprotocol

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * The patient search field of the mobile protocol screen (activity_mobile_protocol); suggestions
 * come from the MobileProtocolPatientAdapter set on it.
 */
class CustomAutoCompleteTextView : AppCompatAutoCompleteTextView {
    /**
     * The two-argument constructor is the one layout inflation calls; none of the constructors
     * adds behaviour to the superclass.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
