/*
 * Response whose data is a list of MhrsDraftSchedule entries.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDraftSchedule

class MhrsDraftScheduleAddResponse :
    BaseMhrsResponseForArray<MhrsDraftSchedule>()
