/*
 * Lets the user pick one .txt file from device storage and hands its name and path back to the
 * calling screen. initView starts the scan and builds the list; the scan's consumer later replaces
 * fileList and refills the adapter with the results. Tapping a row records its index, and the add
 * button uses that index to read the chosen file from fileList and finish with a result.
 */
package com.seldelix.new_tool_142.ui.mime.main.two;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jdssyd.xxlg.R;
import com.seldelix.new_tool_142.databinding.ActivityTxtImportBinding;
import com.seldelix.new_tool_142.ui.mime.adapter.TxtAdapter;
import com.seldelix.new_tool_142.utils.EBookSourceProvider;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TxtImportActivity extends BaseActivity<ActivityTxtImportBinding, BasePresenter> {

    /**
     * Replaced wholesale by the scan results, so selectedPosition always indexes into the latest
     * list the adapter was filled from.
     */
    private List<File> fileList = new ArrayList<>();
    private TxtAdapter txtAdapter;
    /**
     * -1 means no row is chosen yet; the add button does nothing until a row is tapped.
     */
    private int selectedPosition = -1;

    private void scanEBook() {
        EBookSourceProvider.scanEBookByMimeTypes(this, "txt", new Consumer<List<File>>() {
            @Override
            public void accept(List<File> files) throws Throwable {
                fileList = files;
                txtAdapter.addAllAndClear(fileList);
                // An empty result still clears the adapter, then a short toast tells the user no
                // txt files were found.
                if (files.size() <=0) ToastUtils.showShort("当前没有txt文件");
            }
        });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        binding.include2.setTitleStr("导入书籍");
        scanEBook();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        txtAdapter = new TxtAdapter(mContext, fileList, R.layout.rec_item_txt);
        binding.recycler.setAdapter(txtAdapter);
        txtAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Marks the tapped row in the adapter, then a full refresh redraws all rows so the
                // earlier selection loses its highlight.
                txtAdapter.select(position);
                selectedPosition = position;
                txtAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ic_add) {
            if (selectedPosition != -1) {
                Intent intent = new Intent();
                // The caller reads the bare file name under "filename" and the absolute path under
                // "filelink".
                intent.putExtra("filename", fileList.get(selectedPosition).getName());
                intent.putExtra("filelink", fileList.get(selectedPosition).getPath());
                // The result code is 1, not RESULT_OK (-1), so the caller must test for 1 to
                // accept the pick.
                setResult(1, intent);
                finish();
            }
        } else if (id == R.id.iv_title_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_txt_import);
    }
}
