package com.alsaza.neuroogleandroid.model.uss.covid19

/**
 * Representation of never receive COVID19 vaccine
 */
class Covid19UnvaccinatedNever : Covid19Unvaccinated()
