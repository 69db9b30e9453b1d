/*
 * Holds a date and its week bounds from weekStart and weekEnd; assigning date recomputes both
 * bounds.
 */
package com.renmeno.neuroogle.utils.extension.date

import java.util.Date

class Week (date:Date){
    var date=date
        set(value) {
            field=value
            start=field.weekStart
            end=field.weekEnd
        }
    var start=date.weekStart
    var end=date.weekEnd

}
