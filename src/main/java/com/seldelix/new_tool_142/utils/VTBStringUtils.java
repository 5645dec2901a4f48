/*
 * Reads the permission prompt text from the string resources of the given context.
 */
package com.seldelix.new_tool_142.utils;

import android.content.Context;

import com.jdssyd.xxlg.R;

public class VTBStringUtils {

    public static String getPermissionsPrompt(Context context) {
        return context.getString(R.string.permissions_prompt);
    }
}
