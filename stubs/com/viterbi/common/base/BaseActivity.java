// A stand-in: com.viterbi.common is served by no registry.
package com.viterbi.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.viterbi.common.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<B, P extends BasePresenter> extends Activity {

    protected B binding;
    protected Context mContext = this;
    public Runnable onResult;
    private ProgressDialog loadingDialog;

    protected void setDataBindingLayout(int layoutId) {
        ToastUtils.context = getApplicationContext();
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(root);
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (B) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        initView();
        bindEvent();
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    public void showLoadingDialog(String message) {
        loadingDialog = ProgressDialog.show(this, null, message);
    }

    public void hideLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onResult != null) onResult.run();
    }
}
