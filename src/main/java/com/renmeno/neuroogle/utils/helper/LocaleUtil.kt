package com.renmeno.neuroogle.utils.helper

import com.renmeno.neuroogle.utils.constant.LocaleConstant
import java.util.Locale

object LocaleUtil {

    /**
     * Turkish locale (tr-TR), created once and shared.
     */
    val localeTR: Locale by lazy {
        Locale(LocaleConstant.LANGUAGE_TR, LocaleConstant.COUNTRY_TR)
    }
}
