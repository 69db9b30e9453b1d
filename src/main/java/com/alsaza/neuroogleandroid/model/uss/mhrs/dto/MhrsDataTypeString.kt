/*
 * Code/text pair that keeps the code as a String, without parsing.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

open class MhrsDataTypeString : BaseMhrsDataType<String>() {
}
