/*
 * Specializes the shared array-response base for SpecificWatchList items and adds no members.
 */
package com.alsaza.neuroogleandroid.model.uss.specificwatch

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForArray

class SpecificWatchListResponse: BaseUssRestResponseForArray<SpecificWatchList>()
