/*
 * Carries a nullable success flag and a nullable list of error strings.
 */
package com.alsaza.neuroogleandroid.model.uss

import java.util.ArrayList

class IndividualContactInfoTaskResponse {
    var success : Boolean? = null
    var errors : ArrayList<String>? = null
}
