/*
 * Fixes the element type of BaseSinaRestResponseForArray to PregnantWatchReport, giving the array
 * response a concrete class.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.response

import com.alsaza.neuroogleandroid.model.uss.sina.BaseSinaRestResponseForArray
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PregnantWatchReport

class PregnantWatchReportResponse : BaseSinaRestResponseForArray<PregnantWatchReport>()
