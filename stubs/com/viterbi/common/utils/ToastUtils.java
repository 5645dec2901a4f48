// A stand-in: com.viterbi.common is served by no registry.
package com.viterbi.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static Context context;

    public static void showShort(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
