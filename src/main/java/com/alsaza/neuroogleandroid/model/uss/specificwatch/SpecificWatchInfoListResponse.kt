/*
 * Binds the generic array response base to SpecificWatchInfoList elements, adding no members.
 */
package com.alsaza.neuroogleandroid.model.uss.specificwatch

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForArray

class SpecificWatchInfoListResponse : BaseUssRestResponseForArray<SpecificWatchInfoList>()
