/*
 * Checks and requests two runtime permissions, camera and external-storage read, from an Activity,
 * and only on Android 6.0 (API 23) or later; on older versions both methods return without doing
 * anything. Both methods take the same path: if the permission is not granted and the system says
 * a rationale should be shown, a dialog offers a button that opens this app's system settings
 * page; otherwise the system permission prompt is shown. The result of that prompt goes to the
 * activity's onRequestPermissionsResult, not to this class. Neither method uses its context
 * parameter.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class PermissionHelper {

    public static void requestCameraPermission(final Activity activity, final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission = activity.checkSelfPermission(
                    Manifest.permission.CAMERA);
            // An already granted permission ends the method here, with no dialog and no prompt.
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Access Storage");
                    // The dialog cannot be cancelled and has only the positive button, so the user
                    // leaves it only by pressing SETTINGS.
                    builder.setCancelable(false);
                    builder.setMessage("We need to access your storage to plan a schedule for you.");
                    builder.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package",
                                            activity.getPackageName(), null));
                            // The settings screen is started from an activity with NEW_TASK, so it
                            // opens as its own task rather than on this activity's back stack.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                        }
                    });
                    builder.show();
                } else {
                    // Both methods use request code 100, so a result handler cannot tell camera
                    // from storage by the code alone and has to read the permissions array.
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                }
            }
        }
    }

    public static void requestStoragePermission(final Activity activity, final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission = activity.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Access Storage");
                    builder.setCancelable(false);
                    builder.setMessage("We need to access your storage to plan a schedule for you.");
                    builder.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package",
                                            activity.getPackageName(), null));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                        }
                    });
                    builder.show();
                } else {
                    // Same request code 100 as the camera request.
                    activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                }
            }
        }
    }
}
