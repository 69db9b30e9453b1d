/*
 * Names the channels an operation can come through; the constants carry no data, so only their
 * names and ordinal order tell them apart.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

enum class EnMhrsOperationChannel {
    YONETIM,
    KURUM,
    OPERATOR,
    RS,
    VATANDAS_WEB,
    VATANDAS_ENABIZ,
    VATANDAS_ENABIZ_RESPONSIVE,
    VATANDAS_EDEVLET,
    VATANDAS_EDEVLET_RESPONSIVE,
    VATANDAS_IOS,
    VATANDAS_ANDROID,
    VATANDAS_RESPONSIVE,
    MHRS_SISTEM
}
