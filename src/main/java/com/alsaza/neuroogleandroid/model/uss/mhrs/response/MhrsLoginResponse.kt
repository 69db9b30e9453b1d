/*
 * Response whose data is a single MhrsLogin object rather than a list.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsLogin

class MhrsLoginResponse : BaseMhrsResponseForObject<MhrsLogin>()
