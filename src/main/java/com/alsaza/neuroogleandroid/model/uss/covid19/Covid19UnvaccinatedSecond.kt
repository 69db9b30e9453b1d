package com.alsaza.neuroogleandroid.model.uss.covid19

/**
 * Representation of not receive second dose of COVID19 vaccine
 */
class Covid19UnvaccinatedSecond : Covid19Unvaccinated()
