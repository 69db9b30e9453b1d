package com.alsaza.neuroogleandroid.model.uss.mhrs.data

/**
 * The runtime retention keeps the annotation visible to reflection; the constant lives in its
 * companion.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MhrsConstant {
    companion object {
        // Bu manuel oluşturulmuş clinic idsi.
        const val ClinicCode = 106
    }
}
