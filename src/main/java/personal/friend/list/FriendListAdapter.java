/*
 * Adapter that shows one fixed header row followed by one row per RespFriends, each with a name
 * and a rounded icon loaded through Glide. An adapter position is the list index plus one, an
 * offset used both when binding and in removeFriend. Taps pass the friend object to an
 * OnFriendClickListener. removeFriend drops a friend by watch id and animates the removal.
 */
package personal.friend.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.business.personalcenter.serve.bean.RespFriends;
import com.brirevan.business.personalcenter.widget.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import personal.AppResource;

import java.util.List;
import java.util.Objects;

public class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "FriendListAdapter";

    public List<RespFriends> friends;
    public LayoutInflater inflater;
    public RequestManager imageLoader;
    /**
     * Built once in the constructor and shared by every bind: no disk caching, plus
     * GlideRoundTransform applied with the value 8.
     */
    public RequestOptions requestOptions;
    public OnFriendClickListener listener;

    public static final int TYPE_HEAD = 1;

    public FriendListAdapter(Context context, List<RespFriends> friends) {
        this.inflater = LayoutInflater.from(context);
        this.friends = friends;
        this.imageLoader = Glide.with(context);
        requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(context, 8));
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows one row.
        return friends.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        // Every other position falls back to the base type 0, which the default branch of
        // onCreateViewHolder turns into a friend row.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header row has nothing to bind.
        if (!(holder instanceof FriendViewHolder)) {
            return;
        }

        FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
        // Subtracting one skips the header: position 1 maps to index 0, and position 3 to index 2.
        final RespFriends friend = friends.get(position - 1);
        friendViewHolder.nameView.setText(friend.getName());
        imageLoader.load(friend.getIcon())
            .apply(requestOptions)
            .into(friendViewHolder.iconView);
        // The friend object is captured instead of the position, so a tap still reports the right
        // friend after removeFriend shifts the rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFriendClick(friend);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_HEAD:
                return new HeadViewHolder(inflater.inflate(AppResource.LayoutRes.item_friend_list_head, parent, false));
            default:
                return new FriendViewHolder(inflater.inflate(AppResource.LayoutRes.item_friend, parent, false));
        }
    }

    /**
     * Removes only the first friend whose watch id equals the given one. Objects.equals lets a
     * null id match a friend whose watch id is null. With no match, nothing changes and no
     * notification is sent.
     */
    public void removeFriend(String friendWatchId) {
        for (int i = 0; i < friends.size(); i++) {
            RespFriends respFriends = friends.get(i);
            if (respFriends != null && Objects.equals(respFriends.getWatchId(), friendWatchId)) {
                friends.remove(i);
                // adapter positions are shifted by one because of the head item
                notifyItemRemoved(i + 1);
                // Stops at the first match; continuing would test the element that slid into index
                // i only on the next pass.
                break;
            }
        }
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public FriendViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(AppResource.IdRes.iv_icon);
            nameView = (TextView) itemView.findViewById(AppResource.IdRes.tv_name);
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setListener(OnFriendClickListener listener) {
        this.listener = listener;
    }

    public interface OnFriendClickListener {
        void onFriendClick(RespFriends respFriends);
    }
}
