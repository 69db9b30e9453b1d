/*
 * Builds int-to-label maps for the type and position options, refilled from FABType or FABPosition
 * on every read; @JvmStatic exposes both getters as static to Java.
 */
package com.alsaza.neuroogleandroid.utility.enums

import java.util.HashMap
import java.util.LinkedHashMap

internal object FABData {

    @JvmStatic
    val mapTypes: HashMap<Int, String>
        get() {
            // Each read clears and refills one shared LinkedHashMap, so every caller gets the same
            // instance, in insertion order, and any change a caller makes is lost on the next
            // read.
            val mapTypes = mMapTypes
            mapTypes.clear()
            mapTypes.clear()

            mapTypes[FABType.Simge.key] = FABType.Simge.value
            mapTypes[FABType.SimgeYazi.key] = FABType.SimgeYazi.value

            return mapTypes
        }

    private val mMapTypes = LinkedHashMap<Int, String>()

    @JvmStatic
    val mapPositions: HashMap<Int, String>
        get() {
            val mapPositions = mMapPositions
            mapPositions.clear()

            mapPositions[FABPosition.Sag.key] = FABPosition.Sag.value
            mapPositions[FABPosition.Sol.key] = FABPosition.Sol.value

            return mapPositions
        }

    private val mMapPositions = LinkedHashMap<Int, String>()
}
