/*
 * Response whose data is a list of MhrsDistrict entries.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDistrict

class MhrsDistrictResponse : BaseMhrsResponseForArray<MhrsDistrict>()
