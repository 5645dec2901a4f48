// A stand-in: com.viterbi.common is served by no registry.
package com.viterbi.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, Object data);
    }

    protected List<T> mDatas;
    private final int layoutId;
    private OnItemClickLitener onItemClickLitener;

    public BaseRecylerAdapter(Context context, List<T> datas, int layoutId) {
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    protected abstract void bindItem(View itemView, T item, int position);

    public void addAllAndClear(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = mDatas.get(position);
        bindItem(holder.itemView, item, position);
        holder.itemView.setOnClickListener(view -> onItemClickLitener.onItemClick(view, position, item));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
