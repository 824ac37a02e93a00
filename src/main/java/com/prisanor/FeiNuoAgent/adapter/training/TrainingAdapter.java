/*
 * Builds training rows, each with a cover image loaded by Glide, a title, content text, a video
 * badge, and a nested four-column grid of tags. The tags come from the item's getStrs array, which
 * must not be null; an empty array gives an empty grid. A child click inside the grid is forwarded
 * to onItemClickListener1 with the outer row position. A click on the root view is registered as a
 * child click of this adapter.
 */
package com.prisanor.FeiNuoAgent.adapter.training;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.adapter.ProjectBriefAdapter;
import com.prisanor.FeiNuoAgent.bean.ProjectBriefBean;
import com.prisanor.FeiNuoAgent.bean.training.TrainingBean;
import com.melbenia.view.OvalImageView;

import java.util.ArrayList;
import java.util.List;

public class TrainingAdapter extends BaseQuickAdapter<TrainingBean,BaseViewHolder> {
    private OnItemClickListener1 onItemClickListener1 ;
    private Context context ;
    private List<TrainingBean> dataList ;
    private int layout  ;
    public interface OnItemClickListener1{
        void success(int postion);
    }
    public TrainingAdapter(Context context, List<TrainingBean> dataList, int layout){
        super(layout,dataList);
        this.context = context ;
        this.dataList = dataList ;
        this.layout = layout ;
    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingBean item) {
        OvalImageView iv = helper.getView(R.id.iv);
        TextView tv_name = helper.getView(R.id.tv_name);
        RecyclerView rv = helper.getView(R.id.rv);
        TextView tv_content = helper.getView(R.id.tv_content);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loading);
        // A fixed query string is appended to the icon URI, and the same loading image is shown
        // both while the image loads and if loading fails.
        Glide.with(mContext).asBitmap().load(item.getIcoUri()+"?imageView2/2/h/1600").apply(options).into(iv);
        tv_name.setText(item.getTitle());
        tv_content.setText(item.getContent());
        if(item.isIsvideo()){
            helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_video).setVisibility(View.GONE);
        }
        List<ProjectBriefBean> projectBriefBeanList = new ArrayList<>();
        String[] strs = item.getStrs();
        for (int i = 0 ;i<strs.length;i++){
            projectBriefBeanList.add(new ProjectBriefBean(strs[i]));
        }
        // A new layout manager and a new inner adapter are created on every bind, so the grid
        // always shows the current item's tags.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context,4);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        ProjectBriefAdapter projectBriefAdapter = new ProjectBriefAdapter(context,projectBriefBeanList,R.layout.item_child_training);
        rv.setAdapter(projectBriefAdapter);
        projectBriefAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(onItemClickListener1!=null){
                    // The reported position is the outer row's position, not the position of the
                    // tapped tag. The listener field is read at click time, so it can be set after
                    // the rows are bound.
                    onItemClickListener1.success(helper.getPosition());
                }
            }
        });
        // Root clicks go to the OnItemChildClickListener set on this adapter, not to
        // onItemClickListener1.
        helper.addOnClickListener(R.id.root);
    }

    /**
     * Each position gets its own view type, so no view holder is shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setOnItemClickListener1(OnItemClickListener1 onItemClickListener1) {
        this.onItemClickListener1 = onItemClickListener1;
    }
}
