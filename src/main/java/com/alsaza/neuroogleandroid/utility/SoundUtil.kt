/*
 * Plays raw audio resources and speaks text aloud. play builds a new MediaPlayer for each call,
 * and that player releases itself once playback completes. speech first resolves a string resource
 * and then hands the text to a TextToSpeechHandler. The handler's constructor creates the engine,
 * and the text is spoken only later, in the engine's asynchronous onInit callback, after the
 * locale from Util.localeTR has been applied.
 */
package com.alsaza.neuroogleandroid.utility

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.lang.ref.WeakReference

object SoundUtil {

    private const val TAG = "SoundUtil"

    @JvmStatic
    fun play(context: Context, sound: Sound, force: Boolean = false) {

        // No reference to the player is kept, so the completion listener below is what frees it.
        val mp = MediaPlayer.create(context, sound.resInt)

        mp.setOnCompletionListener { mp ->
            mp.release()
        }

        // The player from create is already prepared, so it is started at once.
        try {
            mp.start()
        }
        catch (e: IllegalStateException) {
            e.printStackTrace()
            Log.e(TAG, "play: exception: ${e.message}")
        }

    }

    @JvmStatic
    fun speech(context: Context, text: Int) {

        val str = context.getString(text)
        speech(context, str)

    }

    @JvmStatic
    fun speech(context: Context, text: String) {

        // The constructor only starts the engine, and nothing is spoken until onInit runs.
        TextToSpeechHandler(context, text)

    }

    private class TextToSpeechHandler(context: Context, private val text: String): TextToSpeech.OnInitListener {

        companion object {

            private const val TAG = "TextToSpeechHandler"

        }

        /**
         * The context is read only once, in init, to build the engine.
         */
        private val weakContext: WeakReference<Context> = WeakReference(context)
        private var tts: TextToSpeech? = null

        init {
            try {
                tts = TextToSpeech(weakContext.get(), this)
                Log.d(TAG, "init: text to speech instantiated.")
            }
            catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "init: exception: ", e)
            }

        }

        /**
         * The engine calls this once it is ready. On a non-success status nothing is spoken. If
         * the locale is rejected, this only logs it, and the text is still spoken.
         */
        override fun onInit(status: Int) {

            if (status == TextToSpeech.SUCCESS) {

                val res = tts!!.setLanguage(Util.localeTR)

                if (res == TextToSpeech.LANG_NOT_SUPPORTED || res == TextToSpeech.LANG_MISSING_DATA) {
                    Log.d(TAG, "onInit: tr-TR locale not setted!")
                }
                else {
                    Log.d(TAG, "onInit: tr-TR locale setted.")
                }

                speech(text)
            }

        }

        private fun speech(text: String) {

            try {
                // API 21 added the speak overload that takes an utterance id. Below that level,
                // the three-argument form is used and no progress listener is set.
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    // Each call creates its own engine, which is shut down once its text is spoken.
                    tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                        override fun onStart(utteranceId: String?) {}
                        override fun onDone(utteranceId: String?) { tts?.shutdown() }
                        override fun onError(utteranceId: String?) { tts?.shutdown() }
                    })
                    // QUEUE_FLUSH drops anything already queued on this engine, and TAG serves as
                    // the utterance id.
                    tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, TAG)
                } else
                    tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null)
            }
            catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "speech: exception: ", e)
            }
        }

    }

}
