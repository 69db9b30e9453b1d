/*
 * Response whose data is one MhrsProvince object rather than a list.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsProvince

class MhrsProvinceResponse : BaseMhrsResponseForObject<MhrsProvince>()
