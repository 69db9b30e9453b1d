package com.alsaza.neuroogleandroid.utility.enums

/**
 * Values for storing somethings on [android.content.SharedPreferences].
 */
enum class PrefsKey(val id: String) {
    /**
     * The id strings are the SharedPreferences keys; changing one orphans the value already saved
     * under the old key, while enum names can be renamed freely.
     */
    Uuid                            ("uuid"),
    FirebaseToken                   ("firebase_token"),
    AppTheme                        ("app_theme"),
    AppPassword                     ("app_password"),
    /**
     * Unlike the other keys this id is camelCase; it must stay exactly as is to read existing
     * saved values.
     */
    AppPasswordRememberMe           ("rememberMe"),
    AppPasswordWrongAttempt         ("app_password_wrong_attempt"),
    Location                        ("location"),
    SpecificWatchNewSendButtonType          ("specific_watch_new_send_button_type"),
    SpecificWatchNewSendButtonPosition      ("specific_watch_new_send_button_position"),
    SpecificWatchNewSendButtonLocation      ("specific_watch_new_send_button_location"),
    SpecificWatchSendDialog                 ("specific_watch_send_dialog"),
    SpecificWatchNotePhoneDialog            ("specific_watch_note_phone_dialog"),
    SpecificWatchPrevNotPhoneDialog         ("specific_watch_prev_not_phone_dialog"),
    SpecificWatchListLastState              ("specific_watch_list_last_state"),
    MhrsAppointmentListLastState            ("mhrs_appointment_list_last_state"),
    /**
     * Read alongside MAX_DELAY_DAYS_FOR_LICENSE_CHECK_ERROR when judging license check errors.
     */
    LastSuccessfulLicenseCheckDate          ("last_successful_license_check_date"),
    /**
     * Empty by default. A base such as https://127.0.0.1:8443 sends every remote call there
     * (NetworkUtil.remote), e.g. to a local stand-in of the services.
     */
    RemoteBaseUrl                           ("remote_base_url"),
}
