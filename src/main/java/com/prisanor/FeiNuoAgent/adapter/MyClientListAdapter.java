/*
 * Binds ClientMsg contacts to rows of a letter-sorted list view, showing name, avatar, signature
 * and, when selection is on, a selected or unchecked marker taken from each contact's permissions
 * value. The int array from the constructor lists ids to pre-select: getSelectContacts matches
 * them against the data, marks each hit with permissions 1 and returns the hits. Row taps are not
 * acted on here; they go to an ItemRbI callback with the position and whether that contact is
 * currently marked. The select flag decides whether the marker is drawn at all.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.ClientMsg;

import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzletterssidebar.adapter.BaseSortListViewAdapter;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseViewHolder;

public class MyClientListAdapter extends BaseSortListViewAdapter<ClientMsg, MyClientListAdapter.ViewHolder> {


    /**
     * Read in bindValues, so a change shows only on rows bound afterwards.
     */
    private boolean select = true;//true可以选择，false不能选择


    /**
     * Result of getSelectContacts; it starts empty and is refilled only when friendID has entries.
     */
    private List<ClientMsg> selectContacts;

    Context ctx;

    /**
     * Ids to pre-select; when null or empty, getSelectContacts returns the held list unchanged.
     */
    private int[] friendID;

    /**
     * The list getSelectContacts scans; bindValues reads the base class's mDatas instead, so
     * replacing this field through setDatas does not change what rows show.
     */
    private List<ClientMsg> datas;


    public MyClientListAdapter(Context ctx, List<ClientMsg> datas, int[] friendID) {
        super(ctx, datas);
        this.ctx = ctx;
        this.datas = datas;
        this.friendID = friendID;

        selectContacts = new ArrayList<>();
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ClientMsg> getDatas() {
        return datas;
    }

    public void setDatas(List<ClientMsg> datas) {
        this.datas = datas;
    }

    /**
     * Checks every contact against every id. Example: contacts with ids 3, 5 and 7 and friendID
     * {5, 7} yield contacts 5 and 7, each with permissions set to 1. A duplicate id in friendID
     * adds the same contact once per occurrence.
     */
    public List<ClientMsg> getSelectContacts() {
        if (friendID != null && friendID.length > 0) {
            selectContacts.clear();
            for (int i = 0; i < datas.size(); i++) {
                ClientMsg contactMsg = datas.get(i);
                for (int j = 0; j < friendID.length; j++) {
                    if (contactMsg.getId() == friendID[j]) {
                        selectContacts.add(contactMsg);
                        contactMsg.setPermissions(1);
                        datas.set(i, contactMsg);
                    }
                }
            }
            return selectContacts;
        }
        return selectContacts;
    }

    public void setSelectContacts(List<ClientMsg> selectContacts) {
        this.selectContacts = selectContacts;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_client;
    }

    @Override
    public ViewHolder getViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
        holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
        holder.tvUserSign = (TextView) convertView.findViewById(R.id.tv_user_sign);
        holder.imageView = (ImageView) convertView.findViewById(R.id.iv_header);
        holder.ivRb = (ImageView) convertView.findViewById(R.id.iv_rb);
        return holder;
    }

    @Override
    public void bindValues(ViewHolder holder, final int position) {

        // An empty name is shown as is; a leading asterisk is stripped, so "*abc" shows as "abc".
        if (mDatas.get(position).getName().equals("")) {
            holder.tvName.setText(mDatas.get(position).getName());
        } else {
            if (mDatas.get(position).getName().charAt(0) == '*') {
                holder.tvName.setText(mDatas.get(position).getName().substring(1));
            } else {
                holder.tvName.setText(mDatas.get(position).getName());
            }
        }

        // An avatar with a non-empty address loads through Glide with the launcher icon as
        // placeholder and error image; otherwise the launcher icon itself is loaded.
        if (mDatas.get(position).getIco() != null && !"".equals(mDatas.get(position).getIco())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher);
            Glide.with(ctx)
                    .asBitmap()
                    .load(mDatas.get(position).getIco())
                    .apply(options)
                    .into(holder.imageView);

        } else {
            Glide.with(ctx)
                    .load(R.mipmap.ic_launcher)
                    .into(holder.imageView);
        }

        // Set before the branch so both modes show the signature; the non-select branch sets it
        // again, using an empty string when the signature is missing.
        holder.tvUserSign.setVisibility(View.VISIBLE);
        holder.tvUserSign.setText(mDatas.get(position).getSignature());

        /***
         * 多选 / 单选
         */
        if (select) {
            // Permissions 0 hides the marker, 1 draws it selected and 2 draws it unchecked; any
            // other value leaves the marker as the view last had it.
            switch (mDatas.get(position).getPermissions()) {
                case 0:
                    holder.ivRb.setVisibility(View.GONE);
                    break;
                case 1://选中
                    holder.ivRb.setVisibility(View.VISIBLE);
                    holder.ivRb.setBackgroundResource(R.mipmap.fth_circle_selected);
                    break;
                case 2://没有选中
                    holder.ivRb.setVisibility(View.VISIBLE);
                    holder.ivRb.setBackgroundResource(R.mipmap.fth_circle_uncheck);
                    break;
            }
        } else {
            holder.ivRb.setVisibility(View.GONE);

            if (mDatas.get(position).getSignature() != null && !mDatas.get(position).getSignature().equals("")) {
                holder.tvUserSign.setVisibility(View.VISIBLE);
                holder.tvUserSign.setText(mDatas.get(position).getSignature());
            } else {
                holder.tvUserSign.setVisibility(View.VISIBLE);
                holder.tvUserSign.setText("");
            }
        }

        // The listener captures the bound position; taps are dropped when no ItemRbI is set or the
        // list is empty, and the flag passed on is true only for permissions 1.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemRbI != null && mDatas.size() != 0) {
                    if (mDatas.get(position).getPermissions() == 1) {//选中
                        itemRbI.itemOnclick(position, true);
                    } else {//未选中
                        itemRbI.itemOnclick(position, false);
                    }
                }
            }
        });
    }

    /**
     * Holds the child views found once in getViewHolder so bindValues does not look them up again.
     */
    public static class ViewHolder extends BaseViewHolder {
        protected RelativeLayout rl;
        protected TextView tvName;
        protected ImageView imageView;
        protected ImageView ivRb;
        protected TextView tvUserSign;

    }

    private ItemRbI itemRbI;

    public ItemRbI getItemRbI() {
        return itemRbI;
    }

    public void setItemRbI(ItemRbI itemRbI) {
        this.itemRbI = itemRbI;
    }

    /**
     * Row-tap callback; select is true only when the tapped contact's permissions equal 1 at tap
     * time.
     */
    public interface ItemRbI {
        void itemOnclick(int position, boolean select);
    }
}
