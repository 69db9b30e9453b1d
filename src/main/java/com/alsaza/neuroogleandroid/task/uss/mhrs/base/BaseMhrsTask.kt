/*
 * Holds the shared API base address used by subclasses and the lateinit path each subclass assigns
 * before use.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs.base

abstract class BaseMhrsTask {

    protected lateinit var urlString: String

    private val apiUrlProd = "https://prd.mhrs.gov.tr/api/rs/"
    private val apiUrlTest = "https://msrstest.mhrs.gov.tr/api/rs/"
    protected val apiUrl = apiUrlProd

}
