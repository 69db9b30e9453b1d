/*
 * Types the shared array response base with UnitPatient elements.
 */
package com.alsaza.neuroogleandroid.model.uss.unitpatient

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForArray

class UnitPatientResponse : BaseUssRestResponseForArray<UnitPatient>()
