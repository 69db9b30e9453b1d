/*
 * Code/text pair whose code is an Int, as produced by the schedule enum conversions.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

open class MhrsDataTypeInt : BaseMhrsDataType<Int>() {
}
