/*
 * Adds notEmpty to the hasData check inherited from IBaseUssResponseForObject.
 */
package com.alsaza.neuroogleandroid.model.uss.baseresponse

interface IBaseUssResponseForArray : IBaseUssResponseForObject {
    fun notEmpty() : Boolean
}
