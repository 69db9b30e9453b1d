/*
 * Gathers a success flag, a message, one general report and lists of postpartum, child, pregnancy,
 * baby-watch and baby-vaccine reports into a single holder. Every report field starts null, so a
 * reader has to tell a list that was never filled apart from an empty one.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds

import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.BabyVaccineReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.BabyWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.ChildWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.GeneralReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PostpartumWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PregnantWatchReport

import java.util.ArrayList

class KdsPerformance {
    var success = false
    var message = ""

    var reportGeneral: GeneralReport? = null
    var reportPostpartum:  ArrayList<PostpartumWatchReport>? = null
    var reportChild: ArrayList<ChildWatchReport>? = null
    var reportPregnant: ArrayList<PregnantWatchReport>? = null
    var reportBaby:  ArrayList<BabyWatchReport>? = null
    var reportVaccine: ArrayList<BabyVaccineReport>? = null
}
