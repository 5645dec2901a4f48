// A stand-in: com.viterbi.common is served by no registry.
package com.viterbi.common.utils;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import com.viterbi.common.base.BaseActivity;

public class XXPermissionManager {

    public interface PermissionListener {
        void requestResult(boolean granted);
    }

    public static void requestPersmissionsOnConfirmPopupPrompt(BaseActivity activity, boolean showPopup, boolean cancelable,
            String title, String message, boolean showPrompt, String prompt, PermissionListener listener, String... permissions) {
        if (Environment.isExternalStorageManager()) {
            listener.requestResult(true);
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message + "\n" + prompt)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.requestResult(false))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    activity.onResult = () -> listener.requestResult(Environment.isExternalStorageManager());
                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName())), 0);
                }).show();
    }
}
