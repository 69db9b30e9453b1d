/*
 * Holds counts of successful, updated and failed items; toString prints them as indented lines in
 * success, fail, update order.
 */
package com.alsaza.neuroogleandroid.model.localpc

class SyncResult {
    var success : Int
    var update : Int
    var fail : Int

    constructor(success: Int, update: Int, fail: Int) {
        this.success = success
        this.update = update
        this.fail = fail
    }

    override fun toString(): String {
        return """
            success: $success, 
            fail: $fail, 
            update: $update
            """
    }
}
