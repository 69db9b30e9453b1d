package com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForArray

/**
 * Response for disease information list positive performance
 */
class DiseaseInformationListPositivePerformanceResponse :
    BaseUssRestResponseForArray<DiseaseInformationListPositivePerformance>()
