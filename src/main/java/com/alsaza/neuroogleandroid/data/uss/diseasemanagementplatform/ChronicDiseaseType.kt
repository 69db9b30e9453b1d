/*
 * Each disease type carries an integer code, a lowercase key in ad, and a separate display label
 * in gosterimAdi.
 */
package com.alsaza.neuroogleandroid.data.uss.diseasemanagementplatform

enum class ChronicDiseaseType(val kod: Int, val ad: String, val gosterimAdi: String) {
    Cardiovascular(1, "cvdrisk", "Kardiyovasküler Risk"),
    Diabetes(2, "diabetes", "Diyabet"),
    Hypertension(3, "hypertension", "Hipertansiyon"),
    Obesity(4, "obesity", "Obezite"),
    /**
     * Codes skip 5, so Elderly is 6.
     */
    Elderly(6, "elderly", "Yaşlı Değerlendirme")
}
