package com.alsaza.neuroogleandroid.utility.extensions.jwt

import com.alsaza.neuroogleandroid.utility.jwt.java.JWT

import java.util.Date

/**
 * The token counts as expired only once now is strictly after expiresAt.
 */
fun JWT.isAlreadyExpired(): Boolean {
  return Date().after(expiresAt)
}
