/*
 * Shows files by name in a recycler, with each row view itself being the text view, and tints the
 * one row whose position is selected.
 */
package com.seldelix.new_tool_142.ui.mime.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.viterbi.common.base.BaseRecylerAdapter;

import java.io.File;
import java.util.List;

public class TxtAdapter extends BaseRecylerAdapter<File> {

    private int selected = -1;

    public TxtAdapter(Context context, List<File> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Only stores the position; no row repaints until it is bound again.
     */
    public void select(int position) {
        selected = position;
    }

    @Override
    protected void bindItem(View itemView, File file, int position) {
        ((TextView) itemView).setText(file.getName());
        itemView.setBackgroundColor(position == selected ? 0xFFBBDEFB : 0xFFFFFFFF);
    }
}
