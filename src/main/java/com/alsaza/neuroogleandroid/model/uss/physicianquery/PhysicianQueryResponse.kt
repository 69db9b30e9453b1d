/*
 * Tightens the base success check: a reply counts as successful only if it carries a result with a
 * unit and a non-empty patient name, physician name and physician ID.
 */
package com.alsaza.neuroogleandroid.model.uss.physicianquery

import android.text.TextUtils

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForObject

class PhysicianQueryResponse : BaseUssRestResponseForObject<PhysicianQuery?>() {
    override fun success(): Boolean {
        return super.success()
                && sonuc != null
                && sonuc!!.birimBilgileri != null
                && !TextUtils.isEmpty(sonuc!!.hastaAdSoyad)
                && !TextUtils.isEmpty(sonuc!!.hekimAdSoyad)
                && !TextUtils.isEmpty(sonuc!!.hekimTc)
    }
}
