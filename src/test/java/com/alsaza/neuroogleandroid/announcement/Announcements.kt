package com.alsaza.neuroogleandroid.announcement

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.enums.NotificationId
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.neuroogle.Announcement
import org.robolectric.Shadows.shadowOf
import stubs.remote.StandIn

/** The announcements the stand-in holds for the physician, and what the announcement tests share. */
object Announcements {
    const val TC = "12345678901"
    const val OTHER_TC = "10987654321"
    const val ROUTE = "duyuru/GetData"

    val app get() = AppDriver.app

    /**
     * The fields every announcement row carries. An empty Link means opening it starts nothing.
     */
    fun row(id: Int, header: String, text: String, link: String = "") = mapOf(
        "ID" to id, "Tur" to "1", "Baslik" to header, "Metin" to text, "Link" to link,
        "CityCode" to "45", "AhCode" to "4512345", "Specific" to "0", "Onemderece" to "1", "ShowDialog" to "0",
    )

    /** Two announcements for the physician and one for another TC number. */
    fun putAnnouncements(standIn: StandIn) {
        standIn.put(ROUTE, mapOf("TCKNO" to TC), listOf(
            row(1, "Yeni sürüm yayında", "Neuroogle Mobil 2.2.1 yayınlandı.", "https://www.neuroogle.com/surum"),
            row(2, "Bakım çalışması", "Cumartesi 22:00'de sunucu bakımı yapılacaktır."),
        ))
        // The row for OTHER_TC shows that a fetch takes only the active physician's announcements.
        standIn.put(ROUTE, mapOf("TCKNO" to OTHER_TC), listOf(row(3, "Başka hekim", "Bu duyuru başka bir hekime.")))
    }

    /** The physician, with the licence an earlier LicenseTask confirmed, the active user. */
    fun licensedUser(change: User.() -> Unit = {}): User {
        Accounts.storeLicensedUser(change)
        // The cached active user is cleared so activeUserExists reloads it from the database, with
        // the change applied.
        User.active = null
        User.activeUserExists(app)
        return User.active!!
    }

    /** Background tasks allowed all day (the stored working hours are 07:00 to 19:00). */
    fun workAllDay(user: User) {
        DataAccessor(app, DbMode.Write).use {
            it.updateBackgroundWorkingTimeBegin(user, "00:00")
            it.updateBackgroundWorkingTimeEnd(user, "23:59")
        }
        // Reloads the active user so the new hours take effect.
        User.active = null
        User.activeUserExists(app)
    }

    fun stored(): List<Announcement> = DataAccessor(app, DbMode.Read).use { it.getAnnouncements() }

    /**
     * All announcement notifications share one id, so this is the one posted last, or null if none
     * was.
     */
    fun notification(): Notification? =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(NotificationId.Announcement.value)

    fun text(notification: Notification): String = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /** The intent the notification's tap starts last (the screen it opens). */
    fun tapIntent(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntents.last()
}
