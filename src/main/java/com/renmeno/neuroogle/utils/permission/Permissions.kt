/*
 * Pairs each runtime permission with a dialog title, a rationale message and a request code. Each
 * code is permissionRequestCode plus the entry's position. With base 0, Camera gets 0 and
 * LocationCoarse gets 5. checkRequestPermission shows the title and info in its rationale dialog
 * and passes the code to the system request.
 */
package com.renmeno.neuroogle.utils.permission

enum class Permissions(val permissionName: String, val title: String, val info: String, val requestCode: Int) {
    Camera(
        android.Manifest.permission.CAMERA,
        "Kamera İzni",
        "Kamera işlemleri için kameraya erişim izni gerekmektedir.",
        permissionRequestCode
    ),
    CalendarRead(
        android.Manifest.permission.READ_CALENDAR,
        "Takvim İzni",
        "Takvim işlemleri için takvime erişim izni gerekmektedir.",
        permissionRequestCode + 1
    ),
    CalendarWrite(
        android.Manifest.permission.WRITE_CALENDAR,
        "Takvim İzni",
        "Takvim işlemleri için takvime erişim izni gerekmektedir.",
        permissionRequestCode + 2
    ),
    ExternalStorageRead(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        "Harici Depolama İzni",
        "Harici depolama işlemleri için harici depolamaya erişim izni gerekmektedir.",
        permissionRequestCode + 3
    ),
    ExternalStorageWrite(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        "Harici Depolama İzni",
        "Harici depolama işlemleri için harici depolamaya erişim izni gerekmektedir.",
        permissionRequestCode + 4
    ),
    /**
     * Codes stay distinct only as long as each new entry takes the next offset.
     */
    LocationCoarse(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        "Konum İzni",
        "Konum işlemleri için konum erişim izni gerekmektedir.",
        permissionRequestCode + 5
    );
}
