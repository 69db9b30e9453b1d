/*
 * Holds one draft of watch answers. The answer fields are serialised through json, while id, name
 * and date hold bookkeeping values beside the answers. A new draft has every answer null and date
 * set to its creation time.
 */
package com.alsaza.neuroogleandroid.model.sqlitedb

import com.alsaza.neuroogleandroid.model.IJson
import com.alsaza.neuroogleandroid.utility.Util
import java.util.Date

/**
 * Draft of watch answers; json serialises it through Util.toJson.
 */
class SpecificWatchDraft : IJson {
    /**
     * Each answer is a nullable Pair of an Int and a String and starts null until it is set. The
     * free-text fields below are plain Strings.
     */
    var ates38_6ustumu: Pair<Int, String>? = null
    var basAgrisiVarmi: Pair<Int, String>? = null
    var ishalVarmi: Pair<Int, String>? = null
    var tatKokuKaybiVarmi: Pair<Int, String>? = null
    var kasAgrisiVarmi: Pair<Int, String>? = null
    var nefesDarligiVarmi: Pair<Int, String>? = null
    var oksurukVarmi: Pair<Int, String>? = null
    var semptomAciklamasi: String? = null
    var semptomGelismeDurumu: Pair<Int, String>? = null
    var numuneAlindimi: Pair<Int, String>? = null
    var numuneAlinmamaNedeni: Pair<Int, String>? = null
    var izlemYapilmaDurumu: Pair<Int, String>? = null
    var izlemIslemTuru: Pair<Int, String>? = null
    var izlemNotu: String? = null
    var izlemYapilmamaNedeni: String? = null
    var izlemYapilmamaNedeniKodu: Pair<Int, String>? = null

    /**
     * json is rebuilt on every read, so it always reflects the draft's current field values.
     */
    override val json: String
        get() = Util.toJson(this)

    @Transient
    var id: Int? = null

    @Transient
    var name: String? = null

    @Transient
    var date: Date = Date()
}
