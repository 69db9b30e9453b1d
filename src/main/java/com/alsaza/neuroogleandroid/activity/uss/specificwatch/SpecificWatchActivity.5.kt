package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.double_.toBodyTempString
import com.renmeno.neuroogle.utils.extension.view.scrollTo
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.uss.specificwatch.Ates38_6Ustumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.BasAgrisiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IshalVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemIslemTuru
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemYapilmaDurumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemYapilmamaNedeni
import com.alsaza.neuroogleandroid.data.uss.specificwatch.KacinciOzellikliIzlem
import com.alsaza.neuroogleandroid.data.uss.specificwatch.KasAgrisiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NefesDarligiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NumuneAlindimi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NumuneAlinmamaNedeni
import com.alsaza.neuroogleandroid.data.uss.specificwatch.OksurukVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.SemptomGelismeDurumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.TatKokuKaybiVarmi
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchSymptomBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchUndoneBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import java.util.Calendar

class SpecificWatchActivity : AppCompatActivity(), SpecificWatchHandler.ISpecificWatchHandler {

    lateinit var binding: ActivitySpecificWatchBinding
    private lateinit var bindingGeneral: LayoutSpecificWatchGeneralBinding
    lateinit var bindingSymptom: LayoutSpecificWatchSymptomBinding
    lateinit var bindingUndone: LayoutSpecificWatchUndoneBinding

    /**
     * Checks the form top to bottom and stops at the first failing field: it shows a warning
     * snackbar, scrolls that field's label into view and focuses it or opens its spinner, then
     * returns false. When forDraft is true, only the cardinal, date and phone checks are skipped;
     * every other rule still applies to drafts.
     */
    private fun valid(forDraft: Boolean): Boolean {
        // İşlem türü seçilmeli
        with(bindingGeneral.spinnerSpecificWatchGeneralOperation) {
            // Every spinner in this form is assumed to hold Pair<Int, String> items whose first
            // value is compared with an enum key. An adapter holding any other type would make
            // these casts throw.
            val item = (selectedItem) as Pair<Int, String>
            if (IzlemIslemTuru.Secin.key == item.first) {
                snackbar(
                    this,
                    R.string.enter_watch_operation_type_info,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                bindingGeneral.textSpecificWatchGeneralOperation.scrollTo(binding.nestedSpecificWatch)
                // Opening the dropdown right away lets the user pick a value without a second tap.
                performClick()
                return false
            }
        }
        // Kaçıncı izlem seçilmeli
        if (!forDraft) {
            with(bindingGeneral.spinnerSpecificWatchGeneralCardinal) {
                val item = (selectedItem) as Pair<Int, String>
                if (KacinciOzellikliIzlem.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_watch_cardinal_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingGeneral.textSpecificWatchGeneralCardinal.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }
        }

        // İzlem tarihi zorunlu
        if (!forDraft) {
            val watchDate = bindingGeneral.textSpecificWatchGeneralDate
            // A date that does not parse in the expected format yields null, and that is reported
            // the same way as an empty field.
            val date = DateUtil.date(watchDate.text.toString(), DateFormat.SpecificWatchDateTimeFull)
            if (date == null) {
                snackbar(
                    watchDate,
                    R.string.can_not_empty_watch_date,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                bindingGeneral.textSpecificWatchGeneralDateTag.scrollTo(binding.nestedSpecificWatch)
                watchDate.requestFocus()
                return false
            } else {
                val selected = Calendar.getInstance().apply { time = date }
                // The comparison is against the current moment, not the start of today, so a time
                // later today also counts as a future date.
                if (selected.after(Calendar.getInstance())) {
                    snackbar(
                        watchDate,
                        R.string.can_not_enter_future_date_watch,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingGeneral.textSpecificWatchGeneralDateTag.scrollTo(binding.nestedSpecificWatch)
                    watchDate.requestFocus()
                    return false
                }
            }
        }

        // Telefon girildi ise 10 hane olmalı
        if (!forDraft) {
            with(bindingGeneral.editSpecificWatchGeneralPhone) {
                // getText(true) is read as the raw digits, so the length rule counts digits only.
                // An empty value is allowed, and any non-empty value must be exactly 10 long.
                val phoneRaw = getText(true)
                if (!TextUtils.isEmpty(phoneRaw)) {
                    if (phoneRaw.length != 10) {
                        snackbar(
                            this,
                            R.string.enter_valid_phone_info,
                            SnackbarLength.Long,
                            MessageType.Warning
                        ).show()
                        scrollTo(binding.nestedSpecificWatch)
                        requestFocus()
                        return false
                    }
                }
            }
        }

        // İzlem yapılma durumu seçilmeli
        val doneStatusItem = (bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.selectedItem) as Pair<Int, String>
        with(bindingGeneral.spinnerSpecificWatchGeneralDoneStatus) {
            val itemId = doneStatusItem.first
            if (itemId == IzlemYapilmaDurumu.Secin.key) {
                snackbar(
                    this,
                    R.string.enter_watch_done_info,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                bindingGeneral.textSpecificWatchGeneralDoneStatus.scrollTo(binding.nestedSpecificWatch)
                bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.performClick()
                return false
            } else if (itemId == IzlemYapilmaDurumu.Hayir.key) {
                // İzlem yapılmamış ise neden seçilmeli, neden Diğer ise en az 10 karakterlik açıklama zorunlu
                with(bindingUndone.spinnerSpecificWatchUndoneReason) {
                    val item = (selectedItem) as Pair<Int, String>
                    if (IzlemYapilmamaNedeni.Secin.key == item.first) {
                        snackbar(
                            this,
                            R.string.enter_watch_undone_reason_info,
                            SnackbarLength.Long,
                            MessageType.Warning
                        ).show()
                        bindingUndone.textSpecificWatchUndoneReason.scrollTo(binding.nestedSpecificWatch)
                        performClick()
                        return false
                    } else {
                        if (IzlemYapilmamaNedeni.Diger.key == item.first) {
                            with(bindingUndone.editTextSpecificWatchUndoneExplanation) {
                                val explanation =
                                    this.text.toString()
                                // The isEmpty test is already covered by the length check, since
                                // an empty string has length 0. Surrounding spaces are not
                                // trimmed, so they count toward the 10.
                                if (TextUtils.isEmpty(explanation) || explanation.length < 10) {
                                    snackbar(
                                        this,
                                        R.string.enter_watch_undone_reason_explanation_info,
                                        SnackbarLength.Long,
                                        MessageType.Warning
                                    ).show()
                                    scrollTo(binding.nestedSpecificWatch)
                                    requestFocus()
                                    return false
                                }
                            }
                        }
                    }
                }
            } else if (itemId == IzlemYapilmaDurumu.Evet.key) {
                // When the watch was done, any undone reason left over from an earlier choice is
                // cleared so it does not go out with the record. This change happens inside
                // validation, even if a later check fails.
                resetUndoneReason()
            }
        }

        // İzlem, semptom gelişmesi durumuna göre validate edilecek
        val patientSymptomStatus =
            (bindingGeneral.spinnerSpecificWatchGeneralSymptom.selectedItem as Pair<Int, String>).first

        // An unselected symptom status is only rejected when the watch was done. When the status
        // is Hayir or still unselected, the symptom fields below are not checked.
        if (patientSymptomStatus == SemptomGelismeDurumu.Secin.key) {
            // İzlem yapıldı ise semptom gelişimi seçili olmak zorunda
            if (IzlemYapilmaDurumu.Evet.key == doneStatusItem.first) {
                snackbar(
                    bindingGeneral.spinnerSpecificWatchGeneralSymptom,
                    R.string.enter_symptom_info,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                bindingGeneral.textSpecificWatchGeneralSymptom.scrollTo(binding.nestedSpecificWatch)
                bindingGeneral.spinnerSpecificWatchGeneralSymptom.performClick()
                return false
            }
        } else if (patientSymptomStatus == SemptomGelismeDurumu.Evet.key) {
            // Semptom gelişimi evet ise
            // Ateş için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomFewer) {
                val item = (selectedItem) as Pair<Int, String>
                if (Ates38_6Ustumu.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_fewer_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomFewer.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Vücut ısısı girildi ise geçerli bir sayı olmalı
            with(bindingSymptom.editSpecificWatchSymptomFewer) {
                val fewerRaw = getText(true)
                // The temperature field is optional, and a blank or whitespace-only value is
                // accepted without any parsing.
                if (!TextUtils.isEmpty(fewerRaw.trim())) {
                    var fewerText: String =
                        this.text.toString().trim()

                    // These suffixes are trimmed so that a trailing "._" or a bare "." can still
                    // parse. For example, "38._" becomes "38" and "38." becomes "38".
                    if (fewerText.endsWith("._")) {
                        fewerText = fewerText.dropLast(2)
                    } else if (fewerText.endsWith(".")) {
                        fewerText = fewerText.dropLast(1)
                    }

                    val fewer = fewerText.toDoubleOrNull()

                    if (fewer == null) {
                        snackbar(
                            this,
                            R.string.enter_body_temp_info,
                            SnackbarLength.Long,
                            MessageType.Warning
                        ).show()
                        scrollTo(binding.nestedSpecificWatch)
                        requestFocus()
                        return false
                    } else {
                        // A value that parses is written back in the formatted body-temperature
                        // form. This means a successful validation can also change the text the
                        // user typed.
                        setText(fewer.toBodyTempString())
                        clearFocus()
                    }
                }
            }

            // Öksürük var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomCough) {
                val item = (selectedItem) as Pair<Int, String>
                if (OksurukVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_cough_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomCough.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Nefes darlığı var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomBreath) {
                val item = (selectedItem) as Pair<Int, String>
                if (NefesDarligiVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_breath_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomBreath.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Numune alındı mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomSample) {
                val item = (selectedItem) as Pair<Int, String>
                if (NumuneAlindimi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_sample_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomSample.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                } else {
                    // Numune alınmadı ise neden seçilmesi zorunlu
                    with(bindingSymptom.spinnerSpecificWatchSymptomSampleReason) {
                        val item2 = (selectedItem) as Pair<Int, String>
                        // Each missing reason is checked against the outer sample spinner's item.
                        // A reason is required only when the sample answer is Hayir; when the
                        // answer is Evet, the reason spinner is ignored.
                        if (NumuneAlindimi.Hayir.key == item.first && NumuneAlinmamaNedeni.Secin.key == item2.first) {
                            snackbar(
                                this,
                                R.string.enter_sample_reason_info,
                                SnackbarLength.Long,
                                MessageType.Warning
                            ).show()
                            bindingSymptom.textSpecificWatchSymptomSampleReason.scrollTo(binding.nestedSpecificWatch)
                            performClick()
                            return false
                        }
                    }
                }
            }

            // Baş ağrısı var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomHeadAche) {
                val item = (selectedItem) as Pair<Int, String>
                if (BasAgrisiVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_headache_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomHeadAche.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Kas ağrısı var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomMusclePain) {
                val item = (selectedItem) as Pair<Int, String>
                if (KasAgrisiVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_muscle_pain_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomMusclePain.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Tat-koku kaybı var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomTasteSmell) {
                val item = (selectedItem) as Pair<Int, String>
                if (TatKokuKaybiVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_taste_smell_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomTasteSmell.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // İshal var mı için seçim zorunlu
            with(bindingSymptom.spinnerSpecificWatchSymptomDiarrhea) {
                val item = (selectedItem) as Pair<Int, String>
                if (IshalVarmi.Secin.key == item.first) {
                    snackbar(
                        this,
                        R.string.enter_diarrhea_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    bindingSymptom.textSpecificWatchSymptomDiarrhea.scrollTo(binding.nestedSpecificWatch)
                    performClick()
                    return false
                }
            }

            // Semptom açıklama zorunlu
            with(bindingSymptom.editSpecificWatchSymptomExplanation) {
                val explanation =
                    this.text.toString()
                // The same 10-character minimum applies here as for the undone explanation, and
                // the text is not trimmed either.
                if (TextUtils.isEmpty(explanation) || explanation.length < 10) {
                    snackbar(
                        this,
                        R.string.enter_symptom_explanation_info,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    scrollTo(binding.nestedSpecificWatch)
                    requestFocus()
                    return false
                }
            }
        } else if (patientSymptomStatus == SemptomGelismeDurumu.Hayir.key) {
            // Semptom gelişmedi ise semptom bilgileri sıfırlanır
            resetSymptoms()
        }

        // İzlem, semptom gelişmesi durumuna göre validate edildi

        // Not zorunlu
        with(bindingGeneral.editSpecificWatchGeneralNote) {
            val explanation =
                this.text.toString()
            // The note is required even for drafts, and it must be at least 10 characters long.
            if (TextUtils.isEmpty(explanation) || explanation.length < 10) {
                snackbar(
                    this,
                    R.string.enter_watch_note_info,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                scrollTo(binding.nestedSpecificWatch)
                requestFocus()
                return false
            }
        }
        return true
    }

}
