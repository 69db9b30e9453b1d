/*
 * Fixes the element type of BaseSinaRestResponseForArray to BabyVaccineReport, giving the array
 * response a concrete class.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.response

import com.alsaza.neuroogleandroid.model.uss.sina.BaseSinaRestResponseForArray
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.BabyVaccineReport

class BabyVaccineReportResponse : BaseSinaRestResponseForArray<BabyVaccineReport>()
