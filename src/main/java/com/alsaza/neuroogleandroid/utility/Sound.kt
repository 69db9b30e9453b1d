/*
 * Maps each sound to the raw audio resource it plays.
 */
package com.alsaza.neuroogleandroid.utility

import com.alsaza.neuroogleandroid.R

enum class Sound(val resInt: Int) {

    Operation(R.raw.ding_ling);

}
