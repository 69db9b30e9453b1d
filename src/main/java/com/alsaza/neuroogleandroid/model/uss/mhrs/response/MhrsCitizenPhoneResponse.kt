/*
 * Response whose data is a list of MhrsCitizenPhone entries.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsCitizenPhone

class MhrsCitizenPhoneResponse :
    BaseMhrsResponseForArray<MhrsCitizenPhone>()
