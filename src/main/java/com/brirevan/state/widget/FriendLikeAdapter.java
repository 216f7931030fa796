/*
 * Shows the avatar and name of each friend who liked something, one row per entry of the list
 * given to the constructor. Each bind sets the name text and loads the head image through Glide
 * with rounded corners. When the entry's icon path is not valid, the contact manager's default
 * head is loaded instead.
 */
package com.brirevan.state.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.state.net.bean.FriendBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brirevan.common.util.DensityUtil;
import com.app.common.files.FileUtils;
import com.brirevan.data.contact.manager.ContactManager;
import com.app.resources.R;

import java.util.List;

public class FriendLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "FriendLikeAdapter";

    public Context context;
    /**
     * Kept by reference, so changes made by the owner of the list show up after the adapter is
     * notified; a null list makes getItemCount throw a NullPointerException.
     */
    public List<FriendBean> likeFriendList;

    public FriendLikeAdapter(Context context, List<FriendBean> likeFriendList){
        this.context = context;
        this.likeFriendList = likeFriendList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself; the parent is
        // passed only so the layout params resolve.
        return new FriendsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_likes_member, parent, false));
    }

    @Override
    public int getItemCount() {
        return likeFriendList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FriendsHolder.
        FriendsHolder friendsHolder = (FriendsHolder) holder;

        FriendBean friendBean = likeFriendList.get(position);
        // An empty or null name clears the text, so a recycled row does not keep the previous
        // friend's name.
        if (!TextUtils.isEmpty(friendBean.getName())) {
            friendsHolder.tvName.setText(friendBean.getName());
        } else {
            friendsHolder.tvName.setText("");
        }

        // Fall back to the default head image when the icon is not usable
        if (!FileUtils.isValidPath(friendBean.getIcon())) {
            // The default head is passed as a Glide model object, which is why loadFriendHead
            // accepts Object rather than String.
            loadFriendHead(friendsHolder.ivHead, ContactManager.getInstance(context).getDefaultHead(context));
        } else {
            loadFriendHead(friendsHolder.ivHead, friendBean.getIcon());
        }
    }

    private void loadFriendHead(View view, Object model) {
        RequestOptions glideRequestOptions = new RequestOptions();
        // The 13dp corner radius is turned into pixels for the screen density, and the placeholder
        // shows while the image loads or if it is missing.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(DensityUtil.dp2px(context, 13.0f)))
                .placeholder(R.drawable.default_custom_default);
        // Glide ties the request to the context's lifecycle and replaces any earlier load on the
        // same ImageView, so a recycled row does not flash an older friend's head; the view must
        // be an ImageView or the cast throws.
        Glide.with(context)
                .load(model)
                .apply(requestOptions)
                .into((ImageView) view);
    }

    public class FriendsHolder extends RecyclerView.ViewHolder{

        public ImageView ivHead;
        public TextView tvName;
        public LinearLayout ll_members;

        public FriendsHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_frineds_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_friends_name);
            ll_members = (LinearLayout) itemView.findViewById(R.id.ll_members);
        }
    }
}
