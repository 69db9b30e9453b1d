package com.alsaza.neuroogleandroid.enums

import kotlin.annotation.AnnotationRetention

// source-only marker for HTTP write methods
@Retention(AnnotationRetention.SOURCE)
annotation class HttpWriteMethod
