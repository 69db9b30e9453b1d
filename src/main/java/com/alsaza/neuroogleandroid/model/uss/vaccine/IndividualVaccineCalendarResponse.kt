/*
 * Types the shared object response base with an IndividualVaccineCalendar payload.
 */
package com.alsaza.neuroogleandroid.model.uss.vaccine

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForObject

class IndividualVaccineCalendarResponse :
    BaseUssRestResponseForObject<IndividualVaccineCalendar>()
