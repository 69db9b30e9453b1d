/*
 * Marker interface extending IJson without adding any members.
 */
package com.alsaza.neuroogleandroid.model.uss

import com.alsaza.neuroogleandroid.model.IJson

interface IJsonUss : IJson
