/*
 * Looks up the import screen's views once from an inflated root and hands them out as fields,
 * nesting a title bar binding built from the include2 view.
 */
package com.seldelix.new_tool_142.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jdssyd.xxlg.R;

/** Written by hand, as data binding would generate it. */
public class ActivityTxtImportBinding {

    public final LayoutTitleBarBinding include2;
    public final RecyclerView recycler;
    public final View icAdd;

    private ActivityTxtImportBinding(View root) {
        include2 = new LayoutTitleBarBinding(root.findViewById(R.id.include2));
        recycler = root.findViewById(R.id.recycler);
        icAdd = root.findViewById(R.id.ic_add);
    }

    public static ActivityTxtImportBinding bind(View root) {
        return new ActivityTxtImportBinding(root);
    }

    /**
     * The add button and the title bar's back button share this one listener, which must tell them
     * apart by view.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        icAdd.setOnClickListener(onClickListener);
        include2.ivTitleBack.setOnClickListener(onClickListener);
    }
}
