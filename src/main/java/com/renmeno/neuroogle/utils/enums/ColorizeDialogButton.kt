package com.renmeno.neuroogle.utils.enums

/**
 * Colorize dialog buttons [AlertDialog]
 */
enum class ColorizeDialogButton {

    /**
     * [neuroogle.theme.utils.util.ColorUtil.ColorType.Primary] will be used for positive button and
     * the [colorPrimary] will be used for all the other
     */
    PrimaryPositive,

    /**
     * [neuroogle.theme.utils.util.ColorUtil.ColorType.Secondary] will be used for negative button and
     * the [colorPrimary] will be used for all the other
     */
    SecondaryNegative
}
