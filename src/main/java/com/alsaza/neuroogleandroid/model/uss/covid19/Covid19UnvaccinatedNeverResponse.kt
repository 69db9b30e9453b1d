package com.alsaza.neuroogleandroid.model.uss.covid19

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForArray

/**
 * Response for [Covid19UnvaccinatedNever]
 */
class Covid19UnvaccinatedNeverResponse : BaseUssRestResponseForArray<Covid19UnvaccinatedNever>()
