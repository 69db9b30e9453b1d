/*
 * Response type whose array payload holds SkrsList records.
 */
package com.alsaza.neuroogleandroid.model.uss.skrs

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForArray

class SkrsListResponse : BaseUssRestResponseForArray<SkrsList>()
