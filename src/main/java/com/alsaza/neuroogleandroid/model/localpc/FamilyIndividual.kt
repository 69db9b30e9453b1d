/*
 * Links an individualId to a familyId, with the familyHead value alongside.
 */
package com.alsaza.neuroogleandroid.model.localpc

class FamilyIndividual {
    var familyId: String? = null
    var individualId: String? = null
    var familyHead: String? = null
}
