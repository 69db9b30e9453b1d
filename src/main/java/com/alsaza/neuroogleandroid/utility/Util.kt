/*
 * Gathers app-wide helpers in one singleton: JSON conversion through one lazily built Gson
 * instance, starting browser, store and social intents, clearing the cache, reading assets, saving
 * and sharing bitmaps, and collecting diagnostic files. The diagnostic helpers first prepare a
 * file in internal storage (a log, a preferences dump or the database). copyToExternal then copies
 * it into a Log folder under the app's external files directory. If external storage is not
 * mounted or the copy fails, the caller gets the internal file back. Many helpers catch
 * exceptions, log them and return an empty string, null or a fallback, so callers must check for
 * those values.
 */
package com.alsaza.neuroogleandroid.utility

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider

import com.renmeno.neuroogle.utils.extension.stream.readTextAndClose
import com.renmeno.neuroogle.utils.extension.string.decodeHtml
import com.renmeno.neuroogle.utils.extension.string.encodeHtml
import com.renmeno.neuroogle.utils.helper.PackageUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.uss.diseasemanagementplatform.ChronicDiseaseType
import com.alsaza.neuroogleandroid.enums.AppPackage
import com.alsaza.neuroogleandroid.utility.enums.Asset
import com.alsaza.neuroogleandroid.utility.enums.QrType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.util.Locale

object Util {

    private val TAG = Util::class.java.simpleName
    private const val utf8 = "UTF-8"
    /**
     * Passed to FileProvider.getUriForFile, which throws when no provider with this authority is
     * configured; saveImageExternal then catches that and returns null.
     */
    const val FILE_PROVIDER_AUTHORITY = "com.renmeno.neuroogle.android.provider"


    /**
     * Built once, on the first read of localeTR, from the two constants below; every later read
     * returns the same Locale instance.
     */
    private val mLocale: Locale by lazy {
        Locale(LocaleConstants.LANGUAGE, LocaleConstants.COUNTRY)
    }

    /**
     * Serves here only as a namespace for the language and country codes; nothing in this file
     * applies it as an annotation.
     */
    @Retention(AnnotationRetention.RUNTIME)
    private annotation class LocaleConstants {
        companion object {
            const val LANGUAGE = "tr"
            const val COUNTRY = "TR"
        }
    }

    /**
     * JvmStatic gives Java callers a static getter without going through INSTANCE.
     */
    @JvmStatic
    val localeTR: Locale
        get() = mLocale

    /**
     * JvmOverloads also generates a Java overload without type. Pass type for generic values such
     * as lists, whose element types the runtime class alone does not carry. Returns "" on any
     * serialization error instead of throwing, so "" means failure. Because gson serializes nulls,
     * a null o yields the text null.
     */
    @JvmStatic
    @JvmOverloads
    fun toJson(o: Any?, type: Type? = null): String {
        var json = ""
        try {
            json = type?.let { gson.toJson(o, type) } ?: gson.toJson(o)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "toJson: exception: ", e)
        }
        return json
    }

    /**
     * Serializes through a JsonWriter into an in-memory UTF-8 byte buffer, using o's runtime
     * class, so generic type arguments are not seen. Returns "" if anything throws.
     */
    fun toJsonViaStream(o: Any): String {
        var json = ""
        try {
            ByteArrayOutputStream().use { baos ->
                OutputStreamWriter(baos, utf8).use { writer ->
                    JsonWriter(writer).use { jsonWriter ->
                        gson.toJson(o, o::class.java, jsonWriter)
                        // The writer chain buffers its output. Without this flush the byte buffer
                        // could still be partly empty when it is read on the next line.
                        jsonWriter.flush()
                        json = baos.toString(utf8)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "toJsonViaStream: exception: ", e)
        }
        return json
    }

    /**
     * Parses the text and prints it again with the shared pretty-printing gson. Nothing is caught
     * here, so malformed input throws to the caller.
     */
    internal fun prettyJson(json: String): String = gson.toJson(JsonParser.parseString(json))


    /**
     * Returns null both when parsing throws and when Gson itself yields null, so callers cannot
     * tell those two cases apart.
     */
    @JvmStatic
    fun <T> fromJson(json: String, _class: Class<T>): T? {
        var obj: T?
        try {
            obj = gson.fromJson(json, _class)
        } catch (e: Exception) {
            e.printStackTrace()
            obj = null
            Log.e(TAG, "fromJson: exception: ", e)
        }
        return obj
    }

    /**
     * The caller keeps ownership of reader: it is not closed here, and it is left positioned after
     * whatever was consumed.
     */
    fun <T> fromJson(reader: JsonReader, _class: Class<T>): T? {
        var obj: T?
        try {
            obj = gson.fromJson(reader, _class)
        } catch (e: Exception) {
            e.printStackTrace()
            obj = null
            Log.e(TAG, "fromJson: exception: ", e)
        }
        return obj
    }

    /**
     * serializeNulls writes null fields as explicit nulls instead of dropping them, and
     * setPrettyPrinting makes toJson and prettyJson produce indented, multi-line text. Created on
     * first use and then shared by every JSON helper here.
     */
    val gson: Gson by lazy {
        GsonBuilder().serializeNulls().setPrettyPrinting().create()
    }

    /**
     * JvmStatic wrappers that let Java callers reach the String extension functions.
     */
    @JvmStatic
    fun encodeHtml(text: String): String = text.encodeHtml()

    @JvmStatic
    fun decodeHtml(text: String): String = text.decodeHtml()

    fun validQR(qr: String, type: QrType): Boolean {
        // Checks only that qr begins with the prefix held by type.value; nothing after the prefix
        // is inspected. The result is logged at debug level before it is returned.
        return qr.startsWith(type.value).also { valid -> Log.d(TAG, "validQR: valid: $valid") }
    }


    /**
     * Resolves the string resource id to text, then uses the String overload below.
     */
    fun openUrl(activity: Activity, url: Int, internalBrowser: Boolean) {
        val u = activity.getString(url)
        openUrl(activity, u, internalBrowser)
    }


    /**
     * With internalBrowser the URL goes to the custom tabs helper. Otherwise a plain ACTION_VIEW
     * intent is started, and nothing here catches the failure if no app handles it.
     */
    fun openUrl(activity: Activity, url: String, internalBrowser: Boolean) {
        if (internalBrowser) {
            SimpleCustomChromeTabsHelper(activity).openUrl(url)
        } else {
            val intent = openUrl(url)
            activity.startActivity(intent)
        }
    }

    /**
     * Only builds the intent and does not start it; the context serves solely to resolve the
     * resource.
     */
    fun openUrl(context: Context, url: Int): Intent {
        val u = context.getString(url)
        Log.d(TAG, "openUrl: url: $u")
        return openUrl(u)
    }

    private fun openUrl(url: String): Intent {
        val uri = Uri.parse(url)
        return Intent(Intent.ACTION_VIEW, uri)
    }


    /**
     * Only password passes through Uri.encode, so characters such as & or = in it cannot split the
     * query; tc is appended exactly as given.
     */
    fun openKDS(activity: Activity, internalBrowser: Boolean, tc: String, password: String) {
        openUrl(activity,
            ("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?Dashboard&NQUser=" + tc + "&NQPassword=" + Uri.encode(
                password
            )
                    + "&PortalPath=%2Fshared%2FUSS%20AHBS%20RAPORLARI%2F_portal%2FPERFORMANS&Page=Genel%20Performans"),
            internalBrowser)
    }

    fun openSinaKds(activity: Activity, internalBrowser: Boolean) {
        openUrl(activity,
            "https://sina.saglik.gov.tr/",
            internalBrowser)
    }

    /**
     * token is placed into the query string exactly as given, with no encoding.
     */
    fun openENabiz(activity: Activity, token: String, internalBrowser: Boolean) {
        openUrl(activity,
            "https://enabiz.gov.tr/DoktorErisim/home?Token=$token",
            internalBrowser)
    }

    /**
     * With a type the URL also carries careType taken from type.ad; the default null leaves only
     * the pid parameter.
     */
    fun openHYP(
        activity: Activity,
        tc: String,
        type: ChronicDiseaseType? = null,
        internalBrowser: Boolean,
    ) {
        openUrl(activity,
            type?.let { "https://hyp.saglik.gov.tr?pid=${tc}&careType=${it.ad}" } ?: "https://hyp.saglik.gov.tr?pid=${tc}",
            internalBrowser)
    }

    /**
     * An Activity gets the usual internal or external browser choice. Any other context always
     * gets a plain ACTION_VIEW intent, and internalBrowser is ignored. If building that intent
     * throws, the catch builds it again the same way.
     */
    fun openNeuroogleWebsite(context: Context, internalBrowser: Boolean) {
        if (context is Activity) {
            openUrl(context, R.string.company_website, internalBrowser)
        } else {
            context.startActivity(try {
                openUrl(context, R.string.company_website)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "openNeuroogleWebsite: exception: ", e)
                openUrl(context, R.string.company_website)
            })
        }
    }

    /**
     * Looks up every activity able to handle the market: URI. If the store package
     * com.android.vending is among them, the intent is pinned to that component with fresh-task
     * flags. Otherwise the https details page is opened in whatever app handles it.
     */
    fun openNeuroogleMobilGooglePlayPage(context: Context) {
        val appPackageName: String = context.packageName // getPackageName() from Context or Activity object
        val uri = Uri.parse("market://details?id=$appPackageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val pm = context.packageManager
        val appInfos = pm.queryIntentActivities(intent, 0)
        if (appInfos.any { "com.android.vending" == it.activityInfo.applicationInfo.packageName }) {
            // first cannot throw here, because the any check above has just confirmed a matching
            // entry exists.
            val activityInfo = appInfos.first { it.activityInfo.applicationInfo.packageName == "com.android.vending" }.activityInfo
            val componentName = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
            // make sure it does NOT open in the stack of your activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // task reparenting if needed
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // if the Google Play was already open in a search result
            //  this make sure it still go to the app page you requested
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // this make sure only the Google Play app is allowed to
            // intercept the intent
            intent.component = componentName
            context.startActivity(intent)
        } else { // Google Play app is not installed, you may want to open the app store link
            val uploaderUri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            context.startActivity(Intent(Intent.ACTION_VIEW, uploaderUri))
        }
    }

    /**
     * Tries the app URI when the package from resources is installed, and falls back to the web
     * URL. Each failed launch is logged and shown as a short toast with the exception message.
     */
    fun openNeuroogleFacebookGroup(context: Context) {
        val facebookPackageName = context.getString(R.string.facebook_package_name)
        val facebookUrl = context.getString(R.string.company_facebook_group_url)
        val facebookUri = context.getString(R.string.company_facebook_group_uri)

        var intent: Intent? = null
        val appInstalled = isPackageInstalled(context, facebookPackageName)
        if (appInstalled) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(facebookUri))
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "openNeuroogleFacebookGroup: exception: ", e)
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                // Setting intent to null is what sends control into the web fallback below.
                intent = null
            }
        }
        // Reached both when the app is not installed and when launching it threw.
        if (intent == null) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl))
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "openNeuroogleFacebookGroup: exception: ", e)
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                intent = null
            }
        }
    }

    /**
     * Tries the app-scheme channel URL first. Any exception, such as no handler, switches to the
     * web URL. The second start is not caught, so its failure reaches the caller.
     */
    fun openNeuroogleYouTubeChannel(context: Context) {
        val youtubeChannelId = context.getString(R.string.neuroogle_youtube_channel_id)
        val youtubeChannelUrl = context.getString(R.string.url_youtube_channel) + youtubeChannelId
        val youtubeChannelUrl2 = context.getString(R.string.url_app_youtube_channel) + youtubeChannelId
        try {
            val uri = Uri.parse(youtubeChannelUrl2)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e(TAG, "openNeuroogleYouTubeChannel: exception: ", e)
            val uri = Uri.parse(youtubeChannelUrl)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }


    /**
     * Deletes the cache directory itself along with its contents; failures are only logged, so
     * deletion may stop part way.
     */
    fun deleteCache(context: Context) {
        try {
            deleteDirFile(context.cacheDir)
        } catch (e: Exception) {
            Log.e(TAG, "deleteCache: exception: ", e)
        }
    }

    /**
     * Works depth-first, because File.delete fails on a non-empty directory. Example: for
     * cache/a/b.txt it deletes b.txt, then a, then cache. The first child that fails aborts with
     * false and leaves the remaining entries in place. A path that is neither a file nor a
     * directory, such as one that does not exist, returns false.
     */
    private fun deleteDirFile(fileDir: File): Boolean {
        var res = false
        if (fileDir.isDirectory) {
            // list returns null on an I/O error. The loop is then skipped, and deleting the
            // directory still fails if it is not empty.
            val fileList: Array<String>? = fileDir.list()
            fileList?.let { fl ->
                for (childFile in fl) {
                    val success: Boolean = deleteDirFile(File(fileDir, childFile))
                    if (!success) {
                        res = false
                        return res
                    }
                }
            }
            res = fileDir.delete()
        } else if (fileDir.isFile) {
            res = fileDir.delete()
        }
        return res
    }

    /**
     * Appends "\n" after every line read, so non-empty output always ends in a newline and CRLF
     * endings become LF. On an exception the text read so far is returned, which may be partial or
     * empty.
     */
    @JvmStatic
    fun assetContent(context: Context, asset: Asset): String {
        val sb = StringBuilder()
        try {
            context.assets.open(asset.filename).use { open ->
                InputStreamReader(open).use { isr ->
                    BufferedReader(isr).use { reader ->
                        reader.forEachLine {
                            sb.append(it).append("\n")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "assetContent: exception: ", e)
        }
        return sb.toString()
    }

    /**
     * Writes into the app-specific external Pictures directory and returns a content URI for the
     * file, or null on any failure. An existing file with the same name is truncated and
     * overwritten.
     */
    fun saveImageExternal(
        context: Context,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        filename: String,
    ): Uri? {
        try {
            val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // format.name is the enum's constant name, so an empty filename with JPEG gives
            // neuroogle_image.JPEG.
            val fname = if (TextUtils.isEmpty(filename)) "neuroogle_image.${format.name}" else filename
            val imageFile = File(directory, fname)
            val fos = FileOutputStream(imageFile)
            // Quality 100 is the highest setting; lossless formats such as PNG ignore this value.
            bitmap.compress(format, 100, fos)
            fos.close()

            return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, imageFile)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "saveImageExternal: exception: ", e)
        }
        return null
    }

    /**
     * Saves the bitmap, then opens a chooser for an image ACTION_SEND carrying the content URI.
     */
    fun shareImage(
        context: Context,
        shareTitle: String,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        filename: String,
        type: AppPackage,
    ) {
        val contentUri =
            saveImageExternal(context, bitmap, format,
                if (TextUtils.isEmpty(filename)) "neuroogle_image.${format.name}" else filename)

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            // The intent is restricted to that one package only when type is this entry and the
            // package is installed. Otherwise every image receiver is offered.
            if (AppPackage.WhatsApp == type && isPackageInstalled(context, AppPackage.WhatsApp.value)) {
                setPackage(AppPackage.WhatsApp.value)
            }

            this.type = "image/*"
            putExtra(Intent.EXTRA_STREAM, contentUri)
            // Gives the receiving app temporary read access to the FileProvider URI; without it
            // the receiver cannot open the content.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val chooser = Intent.createChooser(shareIntent, shareTitle)

        context.startActivity(chooser)
    }

    fun shareImageWhatsApp(
        context: Context,
        shareTitle: String,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        filename: String,
    ) {
        shareImage(context, shareTitle, bitmap, format, filename, AppPackage.WhatsApp)
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean =
        PackageUtil.isPackageInstalled(context, packageName)

    fun isAppInstalled(context: Context, packageName: String): Boolean =
        PackageUtil.isAppInstalled(context, packageName)

    /**
     * The -d option dumps the current log buffer and exits, so reading the stream ends. Any
     * failure yields "".
     */
    fun logcat(): String {
        return try {
            val process = Runtime.getRuntime().exec("logcat -d")
            process.inputStream.readTextAndClose()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns "" when the file is missing or the read fails, and may return partial text if the
     * read fails midway; every line read is followed by "\n".
     */
    private fun logFileContent(context: Context): String {
        val path = logFilePath(context)
        val logFile = File(path)
        val content = StringBuilder()
        if (logFile.exists()) {
            try {
                FileInputStream(logFile).use { fis ->
                    InputStreamReader(fis).use { isr ->
                        BufferedReader(isr).use { br ->
                            br.forEachLine {
                                content.append(it).append("\n")
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e(TAG, "logFileContent: exception: ", e)
            }
        }
        return content.toString()
    }

    /**
     * createNewFile returns false when the file already exists, which is only logged; the write
     * below still runs.
     */
    private fun writeLogFile(context: Context, c: String) {
        val path = logFilePath(context)
        val f = File(path)
        try {
            val created = f.createNewFile()
            Log.d(TAG, "writeLogFile: created: $created")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "writeLogFile: exception: ", e)
        }
        if (f.exists()) {
            // write the content to your file
            try {
                val writer = FileWriter(f)
                writer.write(c)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "writeLogFile: exception: ", e)
            }
            // FileOutputStream truncates the file when it opens, so afterwards the file holds
            // exactly c.
            try {
                FileOutputStream(f).use { fos ->
                    fos.write(c.toByteArray())
                    fos.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "writeLogFile: exception: ", e)
            }
        }
    }

    /**
     * A fixed name under the internal files directory, shared by every log helper here.
     */
    private fun logFilePath(context: Context): String {
        return context.filesDir.absolutePath + "/neuroogle_mobil.log"
    }

    private fun logFile(context: Context): File {
        return File(logFilePath(context))
    }

    /**
     * Puts the fresh logcat dump first, then a blank line, then the previous file content, so the
     * newest entries lead. A file above 10 * 1024 * 1024 = 10,485,760 bytes is deleted and
     * replaced by the fresh dump alone. A 12 MB file therefore shrinks to one dump, while a 3 MB
     * file becomes the dump plus "\n\n" plus those 3 MB.
     */
    fun writeLogFile(context: Context) {
        val content = StringBuilder()
        val logcat = logcat()
        content.append(logcat)
        val logFile = logFile(context)
        if (logFile.exists() && logFile.length() > 10 * 1024 * 1024) {
            val deleted = logFile.delete()
            Log.d(TAG, "writeLogFile: deleted: $deleted")
        } else {
            val logFileContent = logFileContent(context)
            content.append("\n\n").append(logFileContent)
        }
        writeLogFile(context, content.toString())
    }

    /**
     * Makes sure the internal log file exists, creating it empty if needed, and does not write
     * logcat itself. Call writeLogFile(context) first if the copy should hold current logs.
     * Returns the external copy, or the internal file when copying fails.
     */
    fun logFileInExternal(context: Context): File {
        val path = logFilePath(context)
        var logFile: File? = File(path)
        if (!logFile!!.exists()) {
            try {
                val mkdir = logFile.parentFile?.mkdirs()
                Log.d(TAG, "logFileInExternal: mkdirs: $mkdir")
                val locCreated = logFile.createNewFile()
                Log.d(TAG, "logFile: created: $locCreated")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "logFileInExternal: exception: ", e)
            }
        }
        // create it in external
        copyToExternal(context, logFile)?.let { logFile = it }
        return logFile!!
    }

    private fun sharedPrefsFilePath(context: Context): File {
        val path = context.filesDir.absolutePath + "/neuroogle_mobil_prefs.txt"
        return File(path)
    }

    /**
     * Dumps PrefsUtil.jsonAll into the internal text file; the truncating stream below leaves only
     * this dump in it.
     */
    private fun writeSharedPrefsFile(context: Context) {
        val all = PrefsUtil.instance(context).jsonAll()
        val f = sharedPrefsFilePath(context)
        try {
            val created = f.createNewFile()
            Log.d(TAG, "writeSharedPrefsFile: created: $created")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "writeSharedPrefsFile: exception: ", e)
        }
        if (f.exists()) {
            // write the content to your file
            try {
                val writer = FileWriter(f)
                writer.write(all)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "writeSharedPrefsFile: exception: ", e)
            }
            try {
                FileOutputStream(f).use { fos ->
                    fos.write(all.toByteArray())
                    fos.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e(TAG, "writeSharedPrefsFile: exception: ", e)
            }
        }
    }

    /**
     * Unlike the log variant, this writes a fresh preferences dump on every call, before copying.
     * The order is create, write, then copy.
     */
    fun sharedPrefsFileInExternal(context: Context): File {
        val path = sharedPrefsFilePath(context)
        var file: File? = path
        if (!file!!.exists()) {
            try {
                val locCreated = file.createNewFile()
                Log.d(TAG, "sharedPrefsFileInExternal: created: $locCreated")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "sharedPrefsFileInExternal: exception: ", e)
            }
        }
        writeSharedPrefsFile(context)
        // create it in external
        copyToExternal(context, file!!)?.let { file = it }
        return file!!
    }

    /**
     * getDatabasePath resolves the name inside the app's databases directory, whether or not the
     * database exists yet.
     */
    private fun dbFilePath(context: Context): String {
        return context.getDatabasePath("neuroogleMobile_db").absolutePath
    }

    /**
     * If the database is missing, an empty file is created so the copy has a source. The returned
     * copy holds the file's raw bytes.
     */
    fun dbFileInExternal(context: Context): File {
        val path = dbFilePath(context)
        var dbFile: File? = File(path)
        if (!dbFile!!.exists()) {
            try {
                val mkdir = dbFile.parentFile?.mkdirs()
                Log.d(TAG, "dbFileInExternal: mkdirs: $mkdir")
                val locCreated = dbFile.createNewFile()
                Log.d(TAG, "dbFileInExternal: created: $locCreated")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "dbFileInExternal: exception: ", e)
            }
        }
        // create it in external
        copyToExternal(context, dbFile)?.let { dbFile = it }
        return dbFile!!
    }

    /**
     * Copies only when external storage reports MEDIA_MOUNTED and getExternalFilesDir is non-null.
     * The target is <external files dir>/Log/<source name>, truncated and overwritten if present.
     * Returns null in every other case and on any exception, so callers keep the internal file.
     */
    private fun copyToExternal(context: Context, source: File): File? {
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED.contentEquals(state)) {
            val externalDir = context.getExternalFilesDir(null)
            externalDir?.let {
                val pathname = externalDir.absolutePath + "/Log"
                val dest = File(pathname)
                if (!dest.exists()) {
                    val mkdir = dest.mkdirs()
                    Log.d(TAG, "copyToExternal: mkdirs: $mkdir")
                }
                val target = File(pathname + "/" + source.name)
                // copy the source file
                try {
                    FileOutputStream(target).use { fos ->
                        FileInputStream(source).use { fis ->
                            val src = fis.channel
                            val dst = fos.channel
                            // transfer bytes from this channel's file to the given writable byte channel
                            src.transferTo(0, src.size(), dst)
                            fos.flush()
                        }
                    }
                    // Returns from copyToExternal itself, leaving the let block, once the copy has
                    // finished.
                    return target
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "copyToExternal: exception: ")
                }
            }
        }
        return null
    }
}
