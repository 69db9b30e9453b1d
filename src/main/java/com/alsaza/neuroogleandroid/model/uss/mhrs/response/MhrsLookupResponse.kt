/*
 * Response whose data is a list of MhrsLookupSelectInput entries.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsLookupSelectInput

class MhrsLookupResponse :
    BaseMhrsResponseForArray<MhrsLookupSelectInput>()
