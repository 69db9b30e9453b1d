/*
 * Fixes the element type of BaseSinaRestResponseForArray to BabyWatchReport, giving the array
 * response a concrete class.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.response

import com.alsaza.neuroogleandroid.model.uss.sina.BaseSinaRestResponseForArray
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.BabyWatchReport

class BabyWatchReportResponse : BaseSinaRestResponseForArray<BabyWatchReport>()
