/*
 * Each constant carries a distinct string sharing the NeuroogleMobil_Broadcast_ prefix, whose
 * suffix matches the constant name, read through value.
 */
package com.alsaza.neuroogleandroid.enums

enum class Broadcast(val value: String) {
    OperationCompleted("NeuroogleMobil_Broadcast_OperationCompleted"),
    AnnouncementCompleted("NeuroogleMobil_Broadcast_AnnouncementCompleted"),
    MobileProtocolFlushed("NeuroogleMobil_Broadcast_MobileProtocolFlushed"),
    SpecificWatchDone("NeuroogleMobil_Broadcast_SpecificWatchDone")
}
