/*
 * Three app themes, each paired with its lowercase string key.
 */
package com.alsaza.neuroogleandroid.utility

enum class Theme constructor(val value: String){
    Light(value = "light"),
    Dark(value = "dark"),
    Default(value = "default")

}
