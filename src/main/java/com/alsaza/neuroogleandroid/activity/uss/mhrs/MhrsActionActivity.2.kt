package com.alsaza.neuroogleandroid.activity.uss.mhrs

/**
 * The four rules differ only in their arguments; close is all zeros, and the vaccine rules change
 * just the last argument from open's 1.
 */
private val ruleActionClose = RuleBase(0, 0, 0, 0)

private val ruleActionOpen = RuleBase(10, 60, 1, 1)

private val ruleActionSinovac = RuleBase(10, 60, 1, 10)

private val ruleActionBiontech = RuleBase(10, 60, 1, 60)
