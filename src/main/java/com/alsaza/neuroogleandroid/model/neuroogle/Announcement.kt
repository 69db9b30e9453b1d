/*
 * Serializable announcement whose fields are all nullable Strings except seen. Because it is
 * Serializable, it can be passed through Java serialization as a whole object.
 */
package com.alsaza.neuroogleandroid.model.neuroogle

import java.io.Serializable

class Announcement : Serializable {


    /**
     * Contract pairs each announcement field except seen with a fixed string name, kept as
     * compile-time constants.
     */
    interface Contract {
        companion object {
            const val id = "ID"
            const val header = "Baslik"
            const val text = "Metin"
            const val link = "Link"
            const val type = "Tur"

            const val cityCode = "CityCode"
            const val familyPhysicianCode = "AhCode"
            const val importanceLevel = "Onemderece"
            const val showDialog = "ShowDialog"
            const val specific = "Specific"
        }
    }


    @JvmField
    var id: String? = null

    @JvmField
    var header: String? = null
    @JvmField
    var text: String? = null
    @JvmField
    var link: String? = null
    @JvmField
    var type: String? = null

    @JvmField
    var cityCode: String? = null
    @JvmField
    var familyPhysicianCode: String? = null
    @JvmField
    var importanceLevel: String? = null
    @JvmField
    var showDialog: String? = null
    @JvmField
    var specific: String? = null

    /**
     * seen starts false and, unlike every other field, has no Contract name.
     */
    @JvmField
    var seen: Boolean = false
}
