/*
 * Parses a response whose array payload holds InfluenzaPatientList rows.
 */
package com.alsaza.neuroogleandroid.model.uss.influenzapatientlist

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForArray

class InfluenzaPatientListResponse: BaseUssRestResponseForArray<InfluenzaPatientList>()
