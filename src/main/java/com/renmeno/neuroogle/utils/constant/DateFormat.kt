/*
 * Named date and time patterns in SimpleDateFormat-style letters, each entry's value being the
 * pattern string. Several entries alias another entry's pattern, so related screens share one
 * format and change together.
 */
package com.renmeno.neuroogle.utils.constant

enum class DateFormat(val value: String) {
    General("yyyy-MM-dd HH:mm:ss"),
    GeneralMillisecond("yyyy-MM-dd HH:mm:ss.SSS"),
    GeneralDate("yyyy-MM-dd"),
    GeneralTime("HH:mm:ss"),
    TRDate("dd.MM.yyyy"),
    TRDateTime("dd.MM.yyyy HH:mm:ss"),
    YearMonthDay("yyyyMMdd"),
    HourMinute("HH:mm"),
    /**
     * Aliases read the value of an entry declared above; enum entries initialise in order, so
     * pointing at a later entry would read it before it exists.
     */
    HourMinuteSecond(GeneralTime.value),
    DayMonthYear("dd-MM-yyyy"),
    /**
     * MMM and EEE give abbreviated month and weekday names, MMMM and EEEE full ones, both
     * localised.
     */
    DayMonthAbbrYear("dd MMM yyyy"),
    DayMonthAbbrYearDayFull("dd MMM yyyy EEEE"),
    DayMonthAbbrYearHourMinute("dd MMM yyyy HH:mm:ss"),
    DayMonthAbbrYearDayAbbrHourMinuteSecond("dd MMM yyyy EEE HH:mm:ss"),
    HourMinuteDayMonthYear("HH:mm dd.MM.yyyy"),
    HourMinuteSecondDayMonthYear("HH:mm:ss dd.MM.yyyy"),
    HourMinuteDayMonthAbbrYear("HH:mm dd MMM yyyy"),
    HourMinuteSecondDayMonthAbbrYear("HH:mm:ss dd MMM yyyy"),
    HourMinuteDayMonthAbbrYearDayAbbr("HH:mm dd MMM yyyy EEE"),
    Day("EEEE"),
    /**
     * The quoted T is a literal, not a pattern letter, giving an ISO-8601 style local date-time
     * with no zone.
     */
    USS("yyyy-MM-dd'T'HH:mm:ss"),
    KDSFetch("yyyyMM"),
    Examination("HH:mm:ss dd MMM yyyy EEE"),
    Note("HH:mm:ss"),
    BirthDate("dd MMMM yyyy"),
    Appointment("dd MMM yyyy"),
    AppointmentMessage("dd MMMM yyyy EEEE"),
    MobileProtocol("ddMMyyyyHHmmss"),
    MobileProtocolAbbr("HH:mm dd MMM yyyy EEE"),
    MobileProtocolFull("HH:mm dd MMMM yyyy EEEE"),
    SpecificWatchSend("yyyyMMddHHmmss"),
    SpecificWatchAbbr("dd MMM yyyy EEE"),
    SpecificWatchFull("dd MMMM yyyy EEEE"),
    SpecificWatchTimeAbbr("HH:mm:ss dd MMM yyyy EEE"),
    SpecificWatchTimeFull("HH:mm:ss dd MMMM yyyy EEEE"),
    SpecificWatchDateTimeFull("dd MMMM yyyy EEEE HH:mm:ss"),
    SpecificWatchInfoListFetch(YearMonthDay.value),
    MHRS(TRDate.value),
    MHRSDate(GeneralDate.value),
    MHRSDateTime(General.value),
    MHRSDayTitle("EEEE dd.MM"),
    SKRS(YearMonthDay.value),
}
