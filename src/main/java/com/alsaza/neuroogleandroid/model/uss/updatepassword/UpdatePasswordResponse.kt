/*
 * Types the shared object response base with a Boolean payload.
 */
package com.alsaza.neuroogleandroid.model.uss.updatepassword

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForObject

class UpdatePasswordResponse : BaseUssRestResponseForObject<Boolean>()
