/*
 * Pairs each constant with a fixed lowercase string identifier, read through value.
 */
package com.alsaza.neuroogleandroid.enums

enum class AppPassword(val value: String) {
    Key("app_password"),
    SetPassword("set_password"),
    UpdatePassword("update_password"),
    InputPassword("input_password"),
    RememberMe("remember_me")
}
