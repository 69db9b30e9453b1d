/*
 * Response whose data is a list of MhrsProvince entries.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsProvince

class MhrsProvinceListResponse :
    BaseMhrsResponseForArray<MhrsProvince>()
