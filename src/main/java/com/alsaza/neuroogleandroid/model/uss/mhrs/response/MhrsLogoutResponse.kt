/*
 * Response with no payload; only its status flag and messages are read.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

class MhrsLogoutResponse : BaseMhrsResponse()
