/*
 * Maps each screen constant to its Activity class literal, so callers choose a destination by enum
 * entry and read _class from it. Each of the 43 entries names a distinct imported class, and blank
 * lines group the entries by area. Declaration order sets each ordinal and the order of values(),
 * so inserting an entry shifts the ordinals of every entry after it, and renaming one breaks any
 * valueOf lookup that uses its old name.
 */
package com.alsaza.neuroogleandroid.utility.enums

import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.SplashScreenActivity
import com.alsaza.neuroogleandroid.activity.AboutActivity
import com.alsaza.neuroogleandroid.activity.AnnouncementListActivity
import com.alsaza.neuroogleandroid.activity.AppPasswordActivity
import com.alsaza.neuroogleandroid.activity.AppointmentListActivity
import com.alsaza.neuroogleandroid.activity.ConnectionSettingsActivity
import com.alsaza.neuroogleandroid.activity.EditUserActivity
import com.alsaza.neuroogleandroid.activity.ExaminationDetailActivity
import com.alsaza.neuroogleandroid.activity.FamilyListActivity
import com.alsaza.neuroogleandroid.activity.FamilyMembersActivity
import com.alsaza.neuroogleandroid.activity.LoginActivity
import com.alsaza.neuroogleandroid.activity.NotificationViewerActivity
import com.alsaza.neuroogleandroid.activity.OperationListActivity
import com.alsaza.neuroogleandroid.activity.PatientActivity
import com.alsaza.neuroogleandroid.activity.PatientListActivity
import com.alsaza.neuroogleandroid.activity.SettingsActivity
import com.alsaza.neuroogleandroid.activity.uss.ChronicDiagnosisActivity
import com.alsaza.neuroogleandroid.activity.uss.Covid19UnvaccinatedActivity
import com.alsaza.neuroogleandroid.activity.uss.ENabizShowActivity
import com.alsaza.neuroogleandroid.activity.uss.InfluenzaPatientListActivity
import com.alsaza.neuroogleandroid.activity.uss.InfluenzaRiskStatusActivity
import com.alsaza.neuroogleandroid.activity.uss.PatientContactStatusActivity
import com.alsaza.neuroogleandroid.activity.uss.PhysicianQueryActivity
import com.alsaza.neuroogleandroid.activity.uss.UpdateUSSPasswordActivity
import com.alsaza.neuroogleandroid.activity.uss.diseasemanagementprogram.ChronicDiseaseActivity
import com.alsaza.neuroogleandroid.activity.uss.diseasemanagementprogram.ChronicDiseaseListActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.BabyVaccineActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.BabyWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.ChildWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.PostpartumWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.PregnantWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.mhrs.MhrsActionActivity
import com.alsaza.neuroogleandroid.activity.uss.mhrs.MhrsAppointmentListActivity
import com.alsaza.neuroogleandroid.activity.uss.mhrs.MhrsScheduleActivity
import com.alsaza.neuroogleandroid.activity.uss.mhrs.MhrsScheduleHActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchChartsActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchListActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchesOfPersonActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchesOnDeviceActivity
import com.alsaza.neuroogleandroid.activity.util.VaccineCodeReaderActivity
import com.alsaza.neuroogleandroid.mobileprotocol.MobileProtocolActivity

/**
 * Enum for constructing [android.content.Intent]s.
 *
 */
enum class TargetActivity(val _class: Class<*>) {
    /**
     * Splash is declared first, so its ordinal is 0 and it heads values(); this first group draws
     * on the root package for Splash and Main and on the activity package for the rest.
     */
    Splash                      (SplashScreenActivity::class.java),
    Main                        (MainActivity::class.java),
    AppPassword                 (AppPasswordActivity::class.java),
    NotificationViewer          (NotificationViewerActivity::class.java),
    Login                       (LoginActivity::class.java),
    /**
     * Edit maps to EditUserActivity, so searching for the constant name alone will not find its
     * class.
     */
    Edit                        (EditUserActivity::class.java),

    AnnouncementList            (AnnouncementListActivity::class.java),
    About                       (AboutActivity::class.java),
    Settings                    (SettingsActivity::class.java),
    ConnectionSettings          (ConnectionSettingsActivity::class.java),

    /**
     * The five classes in this group all come from the uss.kds package.
     */
    BabyVaccine                 (BabyVaccineActivity::class.java),
    /**
     * Baby and Child drop the Watch part of BabyWatchActivity and ChildWatchActivity.
     */
    Baby                        (BabyWatchActivity::class.java),
    Child                       (ChildWatchActivity::class.java),
    Pregnant                    (PregnantWatchActivity::class.java),
    Postpartum                  (PostpartumWatchActivity::class.java),

    /**
     * These list entries all point to classes in the activity package except SpecificWatchList,
     * which comes from uss.specificwatch.
     */
    PatientList                 (PatientListActivity::class.java),
    FamilyList                  (FamilyListActivity::class.java),
    AppointmentList             (AppointmentListActivity::class.java),
    OperationList               (OperationListActivity::class.java),
    SpecificWatchList           (SpecificWatchListActivity::class.java),

    /**
     * Covid19UnvaccinatedList maps to Covid19UnvaccinatedActivity, which has no List in its name;
     * MhrsAppointmentList comes from uss.mhrs and the other two from uss.
     */
    Covid19UnvaccinatedList     (Covid19UnvaccinatedActivity::class.java),
    InfluenzaPatientList        (InfluenzaPatientListActivity::class.java),
    MhrsAppointmentList         (MhrsAppointmentListActivity::class.java),

    /**
     * Patient, FamilyMembers and ExaminationDetail come from the activity package, and the four
     * SpecificWatch entries come from uss.specificwatch.
     */
    Patient                     (PatientActivity::class.java),
    FamilyMembers               (FamilyMembersActivity::class.java),
    ExaminationDetail           (ExaminationDetailActivity::class.java),
    SpecificWatch               (SpecificWatchActivity::class.java),
    SpecificWatchesOfPerson     (SpecificWatchesOfPersonActivity::class.java),
    SpecificWatchesOnDevice     (SpecificWatchesOnDeviceActivity::class.java),
    SpecificWatchCharts         (SpecificWatchChartsActivity::class.java),

    /**
     * VaccineCodeReader is the only entry taken from activity.util.
     */
    VaccineCodeReader           (VaccineCodeReaderActivity::class.java),

    /**
     * MhrsHSchedule puts the H before Schedule, while its class, MhrsScheduleHActivity, puts it
     * after.
     */
    MhrsHSchedule               (MhrsScheduleHActivity::class.java),
    MhrsSchedule                (MhrsScheduleActivity::class.java),
    MhrsAction                  (MhrsActionActivity::class.java),

    PatientContactStatus        (PatientContactStatusActivity::class.java),
    ChronicDiagnosis            (ChronicDiagnosisActivity::class.java),
    InfluenzaRiskStatus         (InfluenzaRiskStatusActivity::class.java),
    PhysicianQuery              (PhysicianQueryActivity::class.java),
    /**
     * MobileProtocol is the only entry from the mobileprotocol package; the four entries before it
     * come from uss.
     */
    MobileProtocol              (MobileProtocolActivity::class.java),

    /**
     * Both entries in this group come from uss.diseasemanagementprogram.
     */
    ChronicDiseaseList          (ChronicDiseaseListActivity::class.java),
    ChronicDisease              (ChronicDiseaseActivity::class.java),
    /**
     * ENabiz maps to ENabizShowActivity, whose name carries an extra Show.
     */
    ENabiz                      (ENabizShowActivity::class.java),
    /**
     * The last entry has no closing semicolon, which Kotlin allows only while the enum declares no
     * members after its constants.
     */
    UpdateUSSPassword           (UpdateUSSPasswordActivity::class.java)
}
