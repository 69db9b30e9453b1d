/*
 * Response whose data is a list of MhrsLookupList entries.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsLookupList

class MhrsLookupListResponse :
    BaseMhrsResponseForArray<MhrsLookupList>()
