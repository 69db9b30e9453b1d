package com.alsaza.neuroogleandroid.model.uss.covid19

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForArray

/**
 * Response for [Covid19UnvaccinatedSecond]
 */
class Covid19UnvaccinatedSecondResponse : BaseUssRestResponseForArray<Covid19UnvaccinatedSecond>()
