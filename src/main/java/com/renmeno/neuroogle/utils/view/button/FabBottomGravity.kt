/*
 * The bottom corner that setBottomGravity maps to END or START gravity.
 */
package com.renmeno.neuroogle.utils.view.button

enum class FabBottomGravity {
  Right,
  Left
}
