/*
 * Lists the performance report kinds, each carrying an XML file name in filename.
 */
package com.alsaza.neuroogleandroid.model.uss.kds

enum class KdsPerformance(val filename: String) {
    General("generalWatch.xml"),
    Vaccine("babyVaccine.xml"),
    Baby("babyWatch.xml"),
    Child("childWatch.xml"),
    Pregnant("pregnantWatch.xml"),
}
