/*
 * Response whose data is a list of MhrsAction entries.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsAction

class MhrsActionResponse : BaseMhrsResponseForArray<MhrsAction>()
