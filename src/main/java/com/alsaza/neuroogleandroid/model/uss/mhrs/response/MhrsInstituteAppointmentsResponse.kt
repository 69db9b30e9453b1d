/*
 * Response whose data is a list of MhrsInstituteAppointments entries.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsInstituteAppointments

class MhrsInstituteAppointmentsResponse :
    BaseMhrsResponseForArray<MhrsInstituteAppointments>()
