/*
 * Response whose data is a list of MhrsScheduleSearch entries.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearch

class MhrsScheduleSearchResponse :
    BaseMhrsResponseForArray<MhrsScheduleSearch>()
