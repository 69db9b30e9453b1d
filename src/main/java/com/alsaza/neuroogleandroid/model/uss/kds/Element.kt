/*
 * Mutable table cell: column name, header text and value, each empty by default.
 */
package com.alsaza.neuroogleandroid.model.uss.kds

open class Element {
    @JvmField var name = ""
    @JvmField var header = ""
    @JvmField var value = ""
}
