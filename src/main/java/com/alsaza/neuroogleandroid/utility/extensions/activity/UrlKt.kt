/*
 * Opens web links from an Activity, either in a custom tab or through an external view intent,
 * depending on the active user's preference. Every other opener here funnels into the String
 * openUrl, so the choice is made in one place.
 */
package com.alsaza.neuroogleandroid.utility.extensions.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.annotation.StringRes

import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.utility.SimpleCustomChromeTabsHelper

fun Activity.openUrl(url: String) {
  // A missing active user or a null preference counts as false, so the external browser is used.
  val optedInternalBrowser = User.active?.internalBrowser == true
  if (optedInternalBrowser) {
    SimpleCustomChromeTabsHelper(this).openUrl(url)
  } else {
    val intent = getViewUrlIntent(url)
    this.startActivityWithTransition(intent)
  }
}

/**
 * The string resource is resolved first, and the same browser choice then applies.
 */
fun Activity.openUrl(@StringRes url: Int) {
  openUrl(getString(url))
}

fun Activity.getViewUrlIntent(url: String): Intent {
  val uri = Uri.parse(url)
  return Intent(Intent.ACTION_VIEW, uri)
}

fun Activity.getViewUrlIntent(url: Int): Intent {
  val urlString = getString(url)
  return getViewUrlIntent(urlString)
}

/**
 * The token is inserted into the query string as given, without encoding.
 */
fun Activity.openENabiz(token: String) {
  openUrl("https://enabiz.gov.tr/DoktorErisim/home?Token=$token")
}

fun Activity.openNeuroogleWebsite() {
  openUrl(R.string.company_website)
}
