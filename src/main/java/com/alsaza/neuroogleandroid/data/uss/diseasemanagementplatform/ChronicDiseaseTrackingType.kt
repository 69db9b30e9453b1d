/*
 * Two chronic disease tracking kinds, coded 1 and 2, with display names.
 */
package com.alsaza.neuroogleandroid.data.uss.diseasemanagementplatform

enum class ChronicDiseaseTrackingType(val kod: Int, val ad: String) {
    Screen(1, "Tarama"),
    Watch(2, "İzlem"),
}
