/*
 * Shows a ranked list of friends' step counts, one row per rank, and lets the user send a "biu" to
 * a friend whose rank is flagged for it. setFriendSteps copies the ranks into the adapter's own
 * list and rebinds. Each row looks up a photo among the contacts, shows the name and steps, and
 * shows the biu icon only while the rank's flag is set. Tapping the icon, or calling
 * collectWholeBiu for every flagged row, clears the flags, builds a BiuFriendsBean of friend ids
 * and row positions, and plays a Lottie animation on the rows that are on screen. The refresh
 * methods set or clear a single flag and rebind only that row.
 */
package achievement.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.business.personalcenter.edit.bean.BiuFriendsBean;
import com.brirevan.business.personalcenter.edit.bean.FriendSteps;
import com.brirevan.business.personalcenter.module.accountinfo.AccountInfoActivity;
import com.brirevan.contactapi.contact.bean.ContactBean;
import com.brirevan.log.LogUtil;
import com.brirevan.log.util.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brirevan.data.contact.manager.ContactManager;
import personal.app.PersonalAppHolder;
import personalcenter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AchievementAdapter2 extends RecyclerView.Adapter<AchievementAdapter2.BiuFriendViewHolder> {

    public static final String TAG = "AchievementAdapter";
    public static final int MAX_ITEM_COUNT = 11;
    public Context context;
    public Activity activity;
    public static final int VIEW_TYPE_BIU_FRIEND = 12;
    public List<FriendSteps.Rank> rankings = new ArrayList<>();
    public OnBiuFriendListener onBiuFriendListener;
    public FriendSteps friendSteps;
    public List<ContactBean> allContacts;
    public RecyclerView recyclerView;
    /**
     * Shared by every contact photo: it crops to a circle, skips the fade, never caches on disk
     * and shows the default head while loading. Friends without a matching contact get the default
     * head without these options.
     */
    public RequestOptions headOptions = new RequestOptions()
            .transform(new CircleCrop()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.drawable.default_head);

    public AchievementAdapter2(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        // The contact list is read once here and may be empty. initHeader reads it again whenever
        // it is still empty at bind time.
        allContacts = ContactManager.getInstance(context).getAllContacts();
    }


    @Override
    public int getItemCount() {
        return rankings.size();
    }

    public void setOnBiuFriendListener(OnBiuFriendListener onBiuFriendListener) {
        this.onBiuFriendListener = onBiuFriendListener;
    }

    public interface OnBiuFriendListener {
        void onBiuFriend(BiuFriendsBean biuFriendsBean);
    }


    @Override
    public BiuFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BiuFriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_biu_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(BiuFriendViewHolder holder, int position) {
        // A bad position or a null rank returns early, so that row keeps whatever the recycled
        // holder showed before.
        if(position < 0 || position >= rankings.size()) {
            LogUtil.i(TAG, "onBindViewHolder, position unvalid");
            return;
        }
        FriendSteps.Rank rank = rankings.get(position);
        if (rank == null) {
            LogUtil.i(TAG, "onBindViewHolder, rank is null");
            return;
        }

        initHeader(holder, rank);
        // Tapping anywhere on the row opens the friend's account page with the rank's friend id
        // and name.
        holder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转
                LogUtil.i(TAG, "friendViewRoot onclick");
                AccountInfoActivity.start(activity, rank.getFriendId(), rank.getName(), 0);
            }
        });
        // An empty or null name falls back to the default name string. The step count is formatted
        // into a localized template.
        holder.getNameText().setText(TextUtils.isEmpty(rank.getName()) ?
                context.getString(R.string.string_default_name) : rank.getName());
        holder.getStepText().setText(context.getString(R.string.string_pesonal_cur_step, rank.getStep()));

        // The biu icon URL is loaded with the local biu drawable as both placeholder and error
        // image, so a missing URL still shows an icon.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_biu_friends)
                .placeholder(R.drawable.ic_biu_friends);
        Glide.with(context).load(rank.getBiuIcon()).apply(options).into(holder.getBiuImage());
        // The icon's visibility follows isUpBiu on every bind, so a row rebinds with no icon once
        // its flag is cleared.
        holder.getBiuImage().setVisibility(rank.isUpBiu() ? View.VISIBLE : View.GONE);
        holder.getBiuImage().setOnClickListener(v -> {
            LogUtil.i(TAG, "biuFriend onclick");
            if(onBiuFriendListener == null) {
                LogUtil.i(TAG, "onBiuFriendListener is null");
                return;
            }
            // The flag may have been cleared after this row was bound, for example by
            // collectWholeBiu, so the click only hides the stale icon and sends nothing.
            if (!rank.isUpBiu()) {
                LogUtil.i(TAG, "biuFriend onclick, rank is not up");
                holder.getBiuImage().setVisibility(View.GONE);
                return;
            }
            // The flag is cleared before the listener runs, so a second tap before any rebind
            // falls into the branch above instead of sending again.
            rank.setUpBiu(false);
            BiuFriendsBean biuFriendsBean = new BiuFriendsBean();
            biuFriendsBean.setWatchId(PersonalAppHolder.getWatchId());
            ArrayList<String> friendIds = new ArrayList<>();
            friendIds.add(rank.getFriendId());
            biuFriendsBean.setFriendWatchIds(friendIds);
            // The bean carries the adapter position captured at bind time, next to the single
            // friend id. Both lists have one entry.
            ArrayList<Integer> index = new ArrayList<>();
            index.add(position);
            biuFriendsBean.setFriendPosition(index);
            onBiuFriendListener.onBiuFriend(biuFriendsBean);
            // 播放动画
            showBiuFriendAnim(holder);
        });
    }

    /**
     * 显示biu好友效果
     *
     * @param holder 控件
     */
    private void showBiuFriendAnim(BiuFriendViewHolder holder) {
        LogUtil.i(TAG, "showBiuFriendAnim");
        // The static icon is hidden and the Lottie view takes its place in the row.
        holder.getBiuImage().setVisibility(View.GONE);
        // The image folder is set before the animation file so that images referenced by the
        // animation JSON are resolved from the biu_images asset folder.
        holder.getBiuAnimView().setImageAssetsFolder("biu_images/");
        holder.getBiuAnimView().loop(true);
        holder.getBiuAnimView().setVisibility(View.VISIBLE);
        // Any animation still running on this view, such as one on a recycled holder, is stopped
        // before the animation file is set and played again.
        holder.getBiuAnimView().cancelAnimation();
        // 设置动画文件路径
        holder.getBiuAnimView().setAnimation("biu_anim/data.json");
        // 添加动画结束监听
        holder.getBiuAnimView().addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the animation ends the Lottie view is hidden, leaving the row with neither
                // icon nor animation until it is rebound.
                holder.getBiuAnimView().setVisibility(View.GONE);
                LogUtil.i(TAG, "Animation ended");
            }
        });
        holder.getBiuAnimView().playAnimation();
        LogUtil.i(TAG, "playAnimation called");
    }

    /**
     * Loads the friend's photo from the contact whose friendWatchId matches the rank's friendId.
     * If there are no contacts at all, or no contact matches, it loads the default head instead.
     */
    private void initHeader(BiuFriendViewHolder holder, FriendSteps.Rank rankings) {
        // If the constructor found no contacts, they are fetched again on each bind until the list
        // is non-empty.
        if (CollectionUtil.isEmpty(allContacts)) {
            allContacts = ContactManager.getInstance(context).getAllContacts();
        }
        if (CollectionUtil.isEmpty(allContacts)) {
            LogUtil.i(TAG, "initHeader, allContacts is null");
            Glide.with(context).load(R.drawable.default_head).into(holder.getHeaderImage());
            return;
        }
        // Linear scan with the first match winning. For example, a rank with friendId "a1" takes
        // the photo of the first contact whose friendWatchId is "a1".
        for (ContactBean contactBean: allContacts) {
            if (Objects.equals(contactBean.getFriendWatchId(), rankings.getFriendId())) {
                Glide.with(context).load(contactBean.getPhotoPath()).apply(headOptions).into(holder.getHeaderImage());
                return;
            }
        }
        // No contact matched, so the plain default head is loaded without the circle crop.
        Glide.with(context).load(R.drawable.default_head).into(holder.getHeaderImage());
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single constant view type is returned.
        return VIEW_TYPE_BIU_FRIEND;
    }

    public void setFriendSteps(FriendSteps friendSteps) {
        this.friendSteps = friendSteps;
        // The ranks are copied into the existing list rather than replacing it, so the list handed
        // out by getRankings stays the one the adapter draws from.
        rankings.clear();
        rankings.addAll(friendSteps.getRankings());
        notifyDataSetChanged();
    }

    public FriendSteps getFriendSteps() {
        return friendSteps;
    }

    public List<FriendSteps.Rank> getRankings() {
        return rankings;
    }

    /**
     * Sets the biu flag again for one rank so its icon reappears, then rebinds only that row. The
     * position is checked against friendSteps' own rankings list, not the adapter's copy.
     */
    public void refreshDataByPosition(Integer position) {
        if (friendSteps == null || CollectionUtil.isEmpty(friendSteps.getRankings())) {
            LogUtil.i(TAG, "refreshDataByPosition, friendSteps is empty");
            return;
        }
        if (position < 0 || position >= friendSteps.getRankings().size()) {
            LogUtil.i(TAG, "refreshDataByPosition, position is unvalid");
            return;
        }
        FriendSteps.Rank rank = friendSteps.getRankings().get(position);
        // The flag is set on the Rank object taken from friendSteps. The adapter's list was filled
        // from that list, so when both hold the same objects the rebind sees the new flag.
        rank.setUpBiu(true);
        notifyItemChanged(position);
    }

    public void refreshAllData() {
        LogUtil.i(TAG, "refreshAllData");
        notifyDataSetChanged();
    }

    /**
     * Sends a biu to every flagged rank at once and returns the bean for the caller to send on.
     * For ranks [flagged, not flagged, flagged] with only row 0 on screen, it returns both flagged
     * friend ids, positions [0, 2], animates row 0 and calls notifyItemChanged only for row 2. An
     * empty list yields a bean with empty id and position lists.
     */
    public BiuFriendsBean collectWholeBiu() {
        LogUtil.i(TAG, "clickWholeBiu");
        if (CollectionUtil.isEmpty(rankings)) {
            LogUtil.i(TAG, "clickWholeBiu, rankings is empty");
        }
        BiuFriendsBean allBiuBean = new BiuFriendsBean();
        allBiuBean.setWatchId(PersonalAppHolder.getWatchId());
        List<String> friendWatchId = new ArrayList<>();
        ArrayList<Integer> friendPosition = new ArrayList<>();
        for (int i = 0; i < rankings.size(); i++) {
            FriendSteps.Rank rank = rankings.get(i);
            boolean needRefresh = true;
            // Null ranks and unflagged ranks are skipped and left out of the bean.
            if (rank != null && rank.isUpBiu()) {
                // 播放动画
                if (recyclerView != null) {
                    // Only rows with a bound holder can animate. Without setRecyclerView, or for
                    // rows off screen, the holder is null and the row is rebound instead.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        showBiuFriendAnim((BiuFriendViewHolder) holder);
                        // An animated row is not rebound, since rebinding would reset the row
                        // while the animation is playing. showBiuFriendAnim already hides the
                        // icon.
                        needRefresh = false;
                    }
                }
                friendWatchId.add(rankings.get(i).getFriendId());
                rank.setUpBiu(false);
                friendPosition.add(i);
                // Rows that were not animated are rebound so their icon disappears now that the
                // flag is cleared.
                if (needRefresh) {
                    notifyItemChanged(i);
                }
            }
        }
        allBiuBean.setFriendWatchIds(friendWatchId);
        allBiuBean.setFriendPosition(friendPosition);
        return allBiuBean;
    }

    /**
     * Clears the biu flag of the first rank whose friend id equals friendWatchId and rebinds that
     * row only. Unknown ids and an empty list change nothing.
     */
    public void refreshItemData(String friendWatchId) {
        LogUtil.i(TAG, "refreshItemData, friendWatchId = " + friendWatchId);
        if (CollectionUtil.isEmpty(rankings)) {
            LogUtil.i(TAG, "refreshItemData, rankings is empty");
            return;
        }
        for (int i = 0; i < rankings.size(); i++) {
            FriendSteps.Rank rank = rankings.get(i);
            if (rank != null && Objects.equals(rank.getFriendId(), friendWatchId)) {
                rank.setUpBiu(false);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Must be set for collectWholeBiu to find on-screen holders and animate them.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Holds the row's views, found once by id from the inflated view_item_biu_friend layout so
     * binding does no lookups.
     */
    public class BiuFriendViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootLayout;
        public final LottieAnimationView biuAnimView;
        public final ImageView headerImage;
        public final TextView nameText;
        public final TextView stepText;
        public final ImageView biuImage;


        public BiuFriendViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rv_achievement);
            biuAnimView = itemView.findViewById(R.id.lottie_anim_biu);
            headerImage = itemView.findViewById(R.id.iv_friend_header);
            nameText = itemView.findViewById(R.id.tv_biu_friend_name);
            stepText = itemView.findViewById(R.id.tv_biu_friend_step);
            biuImage = itemView.findViewById(R.id.iv_biu_friend);
        }

        private RelativeLayout getRootLayout() {
            return rootLayout;
        }

        private TextView getStepText() {
            return stepText;
        }

        private TextView getNameText() {
            return nameText;
        }

        private ImageView getHeaderImage() {
            return headerImage;
        }

        private ImageView getBiuImage() {
            return biuImage;
        }

        private LottieAnimationView getBiuAnimView() {
            return biuAnimView;
        }
    }
}
