/*
 * Declares a single Boolean check, hasData, for implementers to define.
 */
package com.alsaza.neuroogleandroid.model.uss.baseresponse

interface IBaseUssResponseForObject{
    fun hasData() : Boolean
}
