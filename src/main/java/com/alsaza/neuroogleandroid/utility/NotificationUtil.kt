/*
 * Builds and posts system notifications for a license failure, new announcements, a data refresh,
 * appointment and watch updates, and operation-queue results. Each public method first registers
 * its channel through the resource-id overload of setChannel, which resolves the strings and calls
 * the String overload. Every method except notificationAnnouncement then hands an intent, an
 * optional pending intent, the channel id and the text to send. send applies the shared icons,
 * colour, auto-cancel and maximum priority, then posts under the NotificationId value, so a later
 * post with the same id replaces the earlier one. When no pending intent is supplied, onTopOfMain
 * supplies one that opens the target above MainActivity.
 */
package com.alsaza.neuroogleandroid.utility

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.SplashScreenActivity
import com.alsaza.neuroogleandroid.activity.AnnouncementListActivity
import com.alsaza.neuroogleandroid.activity.BrowserActivity
import com.alsaza.neuroogleandroid.activity.OperationListActivity
import com.alsaza.neuroogleandroid.activity.uss.mhrs.MhrsAppointmentListActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchListActivity
import com.alsaza.neuroogleandroid.enums.Broadcast
import com.alsaza.neuroogleandroid.enums.NotificationId
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.neuroogle.Announcement

object NotificationUtil {

    /**
     * Log tag shared by every Log.d call in this object.
     */
    private const val TAG = "NotificationUtil"

    @JvmStatic
    fun notificationUnlicensed(context: Context) {

        // On API 26+ a notification posted to a channel id that was never created is not shown, so
        // the channel is registered before anything is built.
        setChannel(
            context,
            R.string.notification_channel_id_neuroogle_license,
            R.string.notification_channel_name_neuroogle_license,
            R.string.notification_channel_description_neuroogle_license,
        )
        val notificationChannelId =
            context.getString(R.string.notification_channel_id_neuroogle_license)

        // ACTION_DIAL with this URI opens the dialer with the number filled in and does not place
        // the call itself.
        val uri = Uri.parse(context.getString(R.string.uri_technical_support_phone_number))

        val intent = Intent(Intent.ACTION_DIAL)
            .setData(uri)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)

        val messageNotification =
            context.getString(R.string.neuroogle_license_failed_notification_message)

        val notificationStyle = NotificationCompat.BigTextStyle().bigText(messageNotification)

        // A ready pending intent and style are passed, so send neither calls onTopOfMain nor
        // builds its own BigTextStyle, and the null summary text is never read.
        send(
            context,
            intent,
            pendingIntent,
            notificationChannelId,
            notificationStyle,
            messageNotification,
            null,
            NotificationId.License
        )
    }

    /**
     * Builds its own notification instead of calling send, because it needs a deeper back stack
     * and a message that depends on how many announcements arrived.
     */
    @JvmStatic
    fun notificationAnnouncement(context: Context, list: ArrayList<Announcement>) {

        setChannel(
            context,
            R.string.notification_channel_id_announcement,
            R.string.notification_channel_name_announcement,
            R.string.notification_channel_description_announcement,
        )

        val notificationChannelId =
            context.getString(R.string.notification_channel_id_announcement)

        val largeIcon = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.app_icon_new
        )
        // Below Lollipop the small icon comes from a PNG drawable, and from API 21 on it comes
        // from the other drawable; send chooses the icon the same way.
        val smallIcon = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            R.drawable.app_icon_new_png
        } else {
            R.drawable.app_icon_new
        }

        // The count picks the branch below: exactly 1 opens that announcement's link, and any
        // other count, including 0 for an empty list, opens the list screen.
        val newAnnouncementCount = list.size

        // The string resource is used as a format pattern with the count as its only argument, for
        // example 3 announcements gives that pattern filled with 3.
        val textNotification = String.format(
            context.getString(R.string.new_announcements),
            newAnnouncementCount
        )

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, notificationChannelId)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(largeIcon)
                .setSmallIcon(smallIcon)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                )
                .setContentTitle(context.getString(R.string.app_name))
                .setDeleteIntent(null)


        // Assigned exactly once in each branch of the if below.
        var notificationContentMessage: String
        val intent: Intent

        // The back stack starts with MainActivity and any parents it declares, so Back from the
        // notification's target returns into the app instead of leaving it.
        val stackBuilder = TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(Intent(context, MainActivity::class.java))

        if (newAnnouncementCount == 1) {
            // For a single announcement the stack becomes MainActivity, then
            // AnnouncementListActivity, then the BrowserActivity added below, so Back from the
            // page lands on the list.
            stackBuilder.addNextIntentWithParentStack(
                Intent(
                    context,
                    AnnouncementListActivity::class.java
                )
            )
            intent = Intent(context, BrowserActivity::class.java).apply {
                // The browser screen reads the page address from the "link" extra; only the first
                // and only element is used here.
                putExtra("link", list[0].link)
            }
            notificationBuilder.setContentText(list[0].header)
            notificationContentMessage = textNotification + "\n\n" + list[0].header
        } else {
            intent = Intent(context, AnnouncementListActivity::class.java)
            notificationBuilder.setContentText(textNotification)
            // With several announcements the collapsed text is the count message, and the expanded
            // text adds a follow-up line after a blank line.
            notificationContentMessage =
                textNotification + "\n\n" + context.getString(R.string.follow_neuroogle_ahbs_progress)
        }

        val notificationStyle = NotificationCompat.BigTextStyle()
            .bigText(notificationContentMessage)
            .setSummaryText(context.getString(R.string.neuroogle_ahbs_announcements))

        notificationBuilder.setStyle(notificationStyle)

        // Request code 0 with FLAG_UPDATE_CURRENT makes a matching earlier pending intent take
        // over the new extras, so a newer single-announcement link replaces the older one.
        notificationBuilder.setContentIntent(
            stackBuilder.addNextIntent(
                intent
            ).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        )

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

        val notification = notificationBuilder.build()
        // ORs FLAG_AUTO_CANCEL into the built notification, on top of setAutoCancel, so a tap
        // dismisses it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // Posting under the Announcement id replaces any announcement notification still shown.
        NotificationManagerCompat.from(context).notify(NotificationId.Announcement.value, notification)
    }

    @JvmStatic
    fun notificationKds(context: Context) {

        // The safe call makes a null active user compare unequal to false, so only a user whose
        // check returns false suppresses the notification.
        if (User.active?.validTimeForBackgroundTask() == false) {
            return
        }

        setChannel(
            context,
            R.string.notification_channel_id_kds,
            R.string.notification_channel_name_kds,
            R.string.notification_channel_description_kds,
        )
        val notificationChannelId =
            context.getString(R.string.notification_channel_id_kds)
        val messageNotification = context.getString(R.string.gotUpToDateDataFromKds)

        val intent = Intent(context, SplashScreenActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)

        // With a null style, send builds a BigTextStyle from the message and uses the KdsSync
        // string as its summary.
        send(
            context,
            intent,
            pendingIntent,
            notificationChannelId,
            null,
            messageNotification,
            context.getString(R.string.KdsSync),
            NotificationId.Kds
        )
    }

    @JvmStatic
    fun notificationMHRS(context: Context, message: String) {

        if (User.active?.validTimeForBackgroundTask() == false) {
            return
        }

        setChannel(
            context,
            R.string.notification_channel_id_mhrs,
            R.string.notification_channel_name_mhrs,
            R.string.notification_channel_description_mhrs,
        )
        val notificationChannelId = context.getString(R.string.notification_channel_id_mhrs)

        // No pending intent is passed, so send wraps this intent with onTopOfMain to open the
        // appointment list above MainActivity.
        send(
            context,
            Intent(context, MhrsAppointmentListActivity::class.java),
            null,
            notificationChannelId,
            null,
            message,
            context.getString(R.string.mhrs_appointment_list),
            NotificationId.Mhrs
        )

        Log.d(TAG, "notificationMHRS: notified")
    }

    @JvmStatic
    fun notificationSpecificWatch(context: Context, message: String) {

        if (User.active?.validTimeForBackgroundTask() == false) {
            return
        }

        setChannel(
            context,
            R.string.notification_channel_id_specificWatch,
            R.string.notification_channel_name_specificWatch,
            R.string.notification_channel_description_specificWatch,
        )
        val notificationChannelId = context.getString(R.string.notification_channel_id_specificWatch)

        send(
            context,
            Intent(context, SpecificWatchListActivity::class.java),
            null,
            notificationChannelId,
            null,
            message,
            context.getString(R.string.specific_watch_list),
            NotificationId.SpecificWatch
        )

        Log.d(TAG, "notificationSpecificWatch: notified")
    }

    /**
     * sendBroadcast defaults to true, so callers that omit it also trigger the OperationCompleted
     * broadcast after posting.
     */
    @JvmStatic
    fun notificationOperation(context: Context, message: String, sendBroadcast: Boolean = true) {

        if (User.active?.validTimeForBackgroundTask() == false) {
            return
        }

        // Removes the existing operation channel, if any, before setChannel creates it again with
        // the custom sound below.
        updateNotificationChannelOperation(context)

        // Raw resource id that setChannel turns into an android.resource URI for the channel's
        // sound.
        val ringToneResource = R.raw.ding_ling

        setChannel(
            context,
            R.string.notification_channel_id_operation,
            R.string.notification_channel_name_operation,
            R.string.notification_channel_description_operation,
            ringToneResource
        )

        val notificationChannelId =
            context.getString(R.string.notification_channel_id_operation)

        // send skips setSound for the Operation id, so on API 26+ the sound comes from the channel
        // set up above.
        send(
            context,
            Intent(context, OperationListActivity::class.java),
            null,
            notificationChannelId,
            null,
            message,
            context.getString(R.string.operation_queue_sync),
            NotificationId.Operation
        )

        // The broadcast action is the string held by Broadcast.OperationCompleted.value and is
        // sent only after the notification is posted.
        if (sendBroadcast)
            context.sendBroadcast(Intent(Broadcast.OperationCompleted.value))
    }

    /**
     * Builds a pending intent that opens the given intent above MainActivity; a null intent yields
     * a stack with only MainActivity. The caller's intent has its flags overwritten in place.
     */
    private fun onTopOfMain(
        context: Context,
        activity: Intent?
    ): PendingIntent {

        // Uses the framework TaskStackBuilder, not the androidx one used in
        // notificationAnnouncement; both build a parent stack ending at the added intent.
        val stackBuilder = android.app.TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(Intent(context, MainActivity::class.java))

        if (activity != null) {
            activity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            stackBuilder.addNextIntent(activity)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT, so a matching existing pending intent is reused
        // with its extras replaced.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun send(
        context: Context,
        intent: Intent,
        pendingIntent: PendingIntent?,
        channelId: String,
        notificationStyle: NotificationCompat.Style?,
        messageNotification: CharSequence,
        summaryText: CharSequence?,
        notificationId: NotificationId
    ) {

        val largeIcon = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.app_icon_new
        )
        val smallIcon =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                R.drawable.app_icon_new_png
            } else {
                R.drawable.app_icon_new
            }
        // A caller-supplied pending intent wins; only when it is null is the intent wrapped with
        // MainActivity beneath it.
        val pending = pendingIntent ?: onTopOfMain(
            context,
            intent
        )

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setLargeIcon(largeIcon)
            .setSmallIcon(smallIcon)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(messageNotification)
            .setContentIntent(pending)
            .setDeleteIntent(null)

        // If operation notification then it shouldnt make sound.
        if (notificationId != NotificationId.Operation) {
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        // A caller's style is used unchanged; otherwise the expanded view repeats the message,
        // with summaryText under it when not null.
        notificationBuilder.setStyle(
            notificationStyle ?: NotificationCompat.BigTextStyle()
                .bigText(messageNotification).setSummaryText(summaryText)
        )

        val notification = notificationBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        // The enum's value is the notification id, so each NotificationId keeps at most one
        // notification on screen.
        NotificationManagerCompat.from(context).notify(notificationId.value, notification)
    }

    /**
     * Registers one high-importance channel with lights and vibration, plus an optional sound
     * taken from a raw resource.
     */
    private fun setChannel(
        context: Context,
        channelId: String,
        channelName: String,
        channelDescription: String,
        soundResource: Int? = null
    ) {
        // Notification channels exist only from API 26, so older versions return here and the
        // builder's channel id is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Log.d(TAG, "setChannel: android version smaller than Android O.")
            return
        }

        // For a channel id that already exists, createNotificationChannel does not apply a new
        // sound or raise its importance; only the name and description are updated.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = channelDescription
        channel.enableLights(true)
        channel.enableVibration(true)

        if (soundResource != null) {
            val soundUri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://"
                        + context.applicationContext.packageName
                        + "/"
                        + soundResource
            )

            // Sonification content with notification usage routes the sound through the
            // notification volume stream.
            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channel.setSound(soundUri, attributes)
        }
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Overload taking string resource ids; Kotlin picks it for Int arguments, and it resolves each
     * id before calling the String overload.
     */
    private fun setChannel(
        context: Context,
        channelId: Int,
        channelName: Int,
        channelDescription: Int,
        soundResource: Int? = null
    ) {
        val notificationChannelId = context.getString(channelId)
        val notificationChannelName = context.getString(channelName)
        val notificationChannelDescription = context.getString(channelDescription)

        setChannel(
            context,
            notificationChannelId,
            notificationChannelName,
            notificationChannelDescription,
            soundResource
        )
    }

    /**
     * Does nothing below API 26 or when no channel has the operation channel id; otherwise deletes
     * that channel.
     */
    private fun updateNotificationChannelOperation(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Log.d(TAG, "setChannel: android version smaller than Android O (26).")
            return
        }
        val notificationManager = NotificationManagerCompat.from(context)
        val notificationChannelId =
            context.getString(R.string.notification_channel_id_operation)

        // Looks the channel up by id among the app's registered channels, so a missing channel
        // results in no delete call.
        notificationManager.notificationChannels
            .firstOrNull { it.id == notificationChannelId }
            ?.let {
                notificationManager.deleteNotificationChannel(it.id)
            }
    }
}
