/*
 * Nests three source-retained annotations, Result, Data and Status, each of whose companions holds
 * a KEY constant alongside the string values that belong with it. The constants are compile-time
 * strings, so they can be used wherever a constant expression is required, while the annotation
 * types mainly serve to group them.
 */
package com.alsaza.neuroogleandroid.contract

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface HandlerContract {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Result {
        companion object {
            const val KEY = "result"
            const val SUCCESS = "success"
            const val FAIL = "fail"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Data {
        companion object {
            const val KEY = "data"
            const val MESSAGE = "message"
            const val TITLE = "title"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        companion object {
            const val KEY = "status"
            const val END = "end"
            const val CONTINUE = "continue"
            const val TOTAL_END = "total_end"
        }
    }
}
