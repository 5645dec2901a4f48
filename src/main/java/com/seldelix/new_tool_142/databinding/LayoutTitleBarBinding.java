/*
 * Finds the back button and the title text inside a title bar view once, so callers can set the
 * title or attach a back listener.
 */
package com.seldelix.new_tool_142.databinding;

import android.view.View;
import android.widget.TextView;

import com.jdssyd.xxlg.R;

public class LayoutTitleBarBinding {

    public final View ivTitleBack;
    public final TextView tvTitle;

    public LayoutTitleBarBinding(View root) {
        ivTitleBack = root.findViewById(R.id.iv_title_back);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public void setTitleStr(String titleStr) {
        tvTitle.setText(titleStr);
    }
}
