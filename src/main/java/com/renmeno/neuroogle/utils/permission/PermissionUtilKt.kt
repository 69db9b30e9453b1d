/*
 * Base request code that plain requests use and that the Permissions entries offset from.
 */
@file:JvmName("PermissionUtilKt")

package com.renmeno.neuroogle.utils.permission

const val permissionRequestCode = 0
