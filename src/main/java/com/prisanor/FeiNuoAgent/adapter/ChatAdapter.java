/*
 * Renders chat messages, with each ChatInfoModel's type choosing one of three layouts: 1 is a left
 * bubble, 2 a right bubble, and 3 a left variant that also gets the ChatAdapterI callback. The
 * list passed in is kept and changed in place by addList, which appends, and addList0, which
 * prepends; neither notifies the RecyclerView, so the caller must do that. Binding tells each
 * holder whether to show a time stamp. It decides this by comparing the message's time with the
 * previous message's time, or with a formatted current time for the first row.
 */
package com.prisanor.FeiNuoAgent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.ChatInfoModel;
import com.prisanor.FeiNuoAgent.view.viewholder.ChatAbstractViewHolder;
import com.prisanor.FeiNuoAgent.view.viewholder.ChatOneViewHolder;
import com.prisanor.FeiNuoAgent.view.viewholder.ChatThreeViewHolder;
import com.prisanor.FeiNuoAgent.view.viewholder.ChatTwoViewHolder;
import com.melbenia.utils.api.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ChatInfoModel> mlist = new ArrayList<>();
    private Context context;
    private LayoutInflater mlayoutInflater;
    private ChatAdapter.ChatAdapterI chatAdapterI;

    /**
     * Callback handed only to type-3 holders; it receives a number string through phone.
     */
    public interface ChatAdapterI {
        void phone(String number);
    }

    public ChatAdapter(Context context, List<ChatInfoModel> list, ChatAdapter.ChatAdapterI chatAdapterI) {
        this.context = context;
        this.chatAdapterI = chatAdapterI;
        this.mlist = list;
        mlayoutInflater = LayoutInflater.from(context);
    }

    public void addList(List<ChatInfoModel> list) {
        this.mlist.addAll(list);
    }

    /**
     * Inserts the whole batch at index 0 and keeps its order, so adding [a, b] to [c] yields [a,
     * b, c].
     */
    public void addList0(List<ChatInfoModel> list) {
        this.mlist.addAll(0, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType)
        {
            case 1:
                ChatOneViewHolder chatOneViewHolder = new ChatOneViewHolder(context, mlayoutInflater.inflate(R.layout.item_im_left, parent, false));
                return chatOneViewHolder;
            case 2:
                ChatTwoViewHolder chatTwoViewHolder = new ChatTwoViewHolder(context, mlayoutInflater.inflate(R.layout.item_im_right, parent, false));
                return chatTwoViewHolder;
            case 3:
                ChatThreeViewHolder chatThreeViewHolder = new ChatThreeViewHolder(context, mlayoutInflater.inflate(R.layout.item_im_left_one, parent, false), chatAdapterI);
                return chatThreeViewHolder;
            // Any type other than 1, 2 or 3 returns null here.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first row has no predecessor, so its time is compared with the current time
        // formatted by DateUtils. Equal strings pass false (no stamp) and anything else passes
        // true.
        if (position == 0) {
            if (DateUtils.getCurrentDateString("yyyy-HH-dd HH:mm").equals(mlist.get(position).time))     //判断聊天时间是否与比较时间相等
            {
                ((ChatAbstractViewHolder) holder).bindHolder(mlist.get(position), false);
            } else {
                ((ChatAbstractViewHolder) holder).bindHolder(mlist.get(position), true);
            }
        } else if (position > 0) {
            // Consecutive messages with identical time strings share one stamp: for times "10:01",
            // "10:01", "10:02", the second row passes false and the third passes true.
            if (mlist.get(position - 1).time.equals(mlist.get(position).time))     //判断聊天时间是否与比较时间相等
            {
                ((ChatAbstractViewHolder) holder).bindHolder(mlist.get(position), false);
            } else {
                ((ChatAbstractViewHolder) holder).bindHolder(mlist.get(position), true);
            }
        }

    }

    @Override
    public int getItemViewType(int pos) {
        // The model's type field is used directly as the view type, so it must be 1, 2 or 3 to
        // match onCreateViewHolder.
        return mlist.get(pos).type;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }
}
