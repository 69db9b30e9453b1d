/*
 * Sends a password change request carrying the current and new password. On a successful reply it
 * writes the new password into the locally stored active user. parse() first builds a response
 * from the body, falling back to reading durum and mesaj directly from the JSON. Only then does it
 * touch the database, so the local copy changes only after the server reports success.
 */
package com.alsaza.neuroogleandroid.task.uss.updatepassword

import android.content.Context
import android.util.Log
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.updatepassword.UpdatePasswordRequest
import com.alsaza.neuroogleandroid.model.uss.updatepassword.UpdatePasswordResponse
import com.alsaza.neuroogleandroid.task.uss.BaseUssServisPostTask
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

/**
 * Şifre güncelleme servis isteği
 */
class UpdatePasswordTask(
    val context : Context,
    appCode: String,
    username: String,
    password: String,
    private val passwordNew : String
) : BaseUssServisPostTask<UpdatePasswordResponse>(appCode, username, password, UpdatePasswordRequest(password, passwordNew)) {

    init {
        urlString = "genel/SifreGuncelleme"
    }

    /**
     * Returns the response in every case; database errors are logged and do not change the result.
     */
    override fun parse(json: String): UpdatePasswordResponse {
        var response = Util.gson.fromJson(json, UpdatePasswordResponse::class.java)
        // Records whether typed mapping failed, because response is replaced by a fallback object
        // on the next line.
        val parseBuLunamadi = response == null
        if (response == null) {
            response = UpdatePasswordResponse().also {
                it.mesaj = json
            }
        }
        response?.rawResponse = json
        if (parseBuLunamadi) {
            // The do-while(false) acts as a breakable block. Any failure reading durum or mesaj is
            // logged, and the fallback mesaj holding the raw body stays.
            do {
                try {
                    val jsonObj = JsonParser.parseString(json).asJsonObject
                    response?.durum = jsonObj.get("durum").asString
                    response?.mesaj = jsonObj.get("mesaj").asString
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "parse: exception: ", ex)
                    break
                }
            } while (false)
        }
        // With no active user, nothing is written locally.
        if (response!!.success()) {
            User.active?.let { user ->
                val passwordOld = user.password
                do {
                    try {
                        DataAccessor(context, DbMode.Write).use { db->
                            user.password = passwordNew
                            if (db.updateUser(user)) {
                                user.password = passwordNew
                            } else {
                                user.password = passwordOld
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        Log.e(TAG, "parse: exception: ", ex)
                        break
                    }
                } while (false)
            }
        }
        return response
    }

    companion object {
        private const val TAG = "UpdatePasswordTask"
    }
}
