/*
 * Two values for a background task run: Start and Stop.
 */
package com.alsaza.neuroogleandroid.model.backgroundtask

enum class BackgroundTaskRun {
    Start,
    Stop
}
