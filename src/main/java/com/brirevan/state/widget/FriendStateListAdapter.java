/*
 * Lists friend states in groups, with a static header at position 0, a static footer in the last
 * position and one row per group between them. Each group is an inner list whose first entry
 * supplies the description, the state image and the friend id checked against the watch's own id.
 * A row's text depends on the group size and on whether that first entry is the user. It shows up
 * to five circular avatars and a "more" marker for larger groups. setStateBeans swaps the outer
 * list, and getItemCount, getItemViewType and onBindViewHolder all read it.
 */
package com.brirevan.state.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.state.net.bean.FriendState;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import personal.app.PersonalAppHolder;
import com.app.resources.R;

import java.util.List;

public class FriendStateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "FriendStateListAdapter";

    /**
     * The view type values only need to be distinct; onCreateViewHolder treats any type other than
     * head and foot as content.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int FOOT = 255;

    public Context context;
    /**
     * Every inner list must hold at least one entry, because onBindViewHolder reads get(0) without
     * a size check.
     */
    public List<List<FriendState>> likeFriendLists;

    public FriendStateListAdapter(Context context, List<List<FriendState>> likeFriendLists){
        this.context = context;
        this.likeFriendLists = likeFriendLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            holder = new HeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_state_head, parent, false));
        } else if(viewType == FOOT) {
            holder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_state_foot, parent, false));
        } else {
            holder = new FriendsStateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_than_three_friends, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields only the header row. Otherwise the header and footer are
        // added, so 3 groups give 5 items: header at 0, groups at 1 to 3 and footer at 4.
        if (CollectionUtil.isEmpty(likeFriendLists)) {
            return 1;
        } else {
            return likeFriendLists.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so when the count is 1 the only row is the header even
        // though it is also the last position.
        if (position == 0) {
            return TYPE_HEAD;
        } else if(position == getItemCount() -1){
            return FOOT;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows hold no data, so only positions strictly between them are bound.
        if (position > 0 && position < getItemCount() - 1 ) {
            FriendsStateHolder friendsHolder = (FriendsStateHolder) holder;

            // Subtracting one skips the header, so position 1 maps to the first group.
            List<FriendState> list = likeFriendLists.get(position - 1);
            FriendState firstFrindState = list.get(0);

            String desc = firstFrindState.getDesc();
            // A null description becomes empty text, so the format does not insert the word
            // "null".
            if (desc == null) {
                desc = "";
            }

            int friendsCount = list.size();
            // The default text is built for a group of friends; it is kept only when the first
            // entry is someone other than the user.
            String stateStr = String.format(context.getResources().getString(R.string.friend_state_being), ""+ friendsCount, desc);
            // When the user is the first entry, a lone entry uses the own-state text, and a bigger
            // group counts only the others, so 4 entries show "3".
            if (friendsCount == 1 && firstFrindState.getFriendId().equals(PersonalAppHolder.getWatchId())) {
                stateStr = String.format(context.getResources().getString(R.string.my_state_being), desc);
            } else if (friendsCount > 1 && firstFrindState.getFriendId().equals(PersonalAppHolder.getWatchId())) {
                stateStr = String.format(context.getResources().getString(R.string.my_and_friend_state), ""+(friendsCount - 1), desc);
            }

            friendsHolder.tvState.setText(stateStr);

            // The state image is loaded only when there is a URL for it.
            if (!TextUtils.isEmpty(firstFrindState.getUrl())) {
                Glide.with(context).load(firstFrindState.getUrl()).into(friendsHolder.ivState);
            }

            // Up to five avatars are shown; six or more also reveal the "more" marker. Slots past
            // the group size and the marker are hidden first, so recycled rows show no extras.
            for (View slot : new View[]{friendsHolder.ivFirst, friendsHolder.ivSecond, friendsHolder.ivThird,
                    friendsHolder.ivForth, friendsHolder.ivFifth, friendsHolder.ivMore}) {
                slot.setVisibility(View.GONE);
            }
            // The default branch covers six or more entries, since a group can never be empty
            // here.
            switch (list.size()){
                case 1:
                    setView(friendsHolder.ivFirst, firstFrindState);
                    break;
                case 2:
                    setView(friendsHolder.ivFirst, firstFrindState);
                    setView(friendsHolder.ivSecond, list.get(1));
                    break;
                case 3:
                    setView(friendsHolder.ivFirst, firstFrindState);
                    setView(friendsHolder.ivSecond, list.get(1));
                    setView(friendsHolder.ivThird, list.get(2));
                    break;
                case 4:
                    setView(friendsHolder.ivFirst, firstFrindState);
                    setView(friendsHolder.ivSecond, list.get(1));
                    setView(friendsHolder.ivThird, list.get(2));
                    setView(friendsHolder.ivForth, list.get(3));
                    break;
                case 5:
                    setView(friendsHolder.ivFirst, firstFrindState);
                    setView(friendsHolder.ivSecond, list.get(1));
                    setView(friendsHolder.ivThird, list.get(2));
                    setView(friendsHolder.ivForth, list.get(3));
                    setView(friendsHolder.ivFifth, list.get(4));
                    break;
                default:
                    setView(friendsHolder.ivFirst, firstFrindState);
                    setView(friendsHolder.ivSecond, list.get(1));
                    setView(friendsHolder.ivThird, list.get(2));
                    setView(friendsHolder.ivForth, list.get(3));
                    setView(friendsHolder.ivFifth, list.get(4));
                    friendsHolder.ivMore.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Makes the slot visible and loads the friend's icon with a circular crop, showing the
     * placeholder until the image arrives.
     */
    private void setView(ImageView iv, FriendState friendState) {
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.default_custom_default);
        iv.setVisibility(View.VISIBLE);
        String icon = friendState.getIcon();
        Glide.with(context)
                .load(icon)
                .apply(requestOptions)
                .into(iv);
    }

    /**
     * Only the reference is replaced; the visible rows change after the caller notifies the
     * adapter, for example with notifyDataSetChanged.
     */
    public void setStateBeans(List<List<FriendState>> beans) {
        likeFriendLists = beans;
    }

    /**
     * Holds the views of one group row, found once when the row is inflated so later binds can
     * reuse them.
     */
    public class FriendsStateHolder extends RecyclerView.ViewHolder{

        public ImageView ivState;
        public ImageView ivFirst;
        public ImageView ivSecond;
        public ImageView ivThird;
        public ImageView ivForth;
        public ImageView ivFifth;
        public ImageView ivMore;
        public TextView tvState;

        public FriendsStateHolder(View itemView) {
            super(itemView);
            ivState = (ImageView) itemView.findViewById(R.id.iv_friends_state);
            ivFirst = (ImageView) itemView.findViewById(R.id.iv_friend_first);
            ivSecond = (ImageView) itemView.findViewById(R.id.iv_friend_second);
            ivThird = (ImageView) itemView.findViewById(R.id.iv_friend_third);
            ivForth = (ImageView) itemView.findViewById(R.id.iv_friend_forth);
            ivFifth = (ImageView) itemView.findViewById(R.id.iv_friend_fifth);
            ivMore = (ImageView) itemView.findViewById(R.id.iv_friend_more);
            tvState = (TextView) itemView.findViewById(R.id.tv_friends_state);
        }
    }

    /**
     * The header and footer holders have no fields because their rows are never bound.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
