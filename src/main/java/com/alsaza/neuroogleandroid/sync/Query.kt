/*
 * Each constant names one kind of record that sync queries handle.
 */
package com.alsaza.neuroogleandroid.sync

enum class Query {
    Patient,
    Address,
    Contact,
    Examination,
    Note,
    Stock,
    Appointment,
    Family,
    FamilyIndividual,
    Operation
}
