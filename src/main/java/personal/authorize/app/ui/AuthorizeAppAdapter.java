/*
 * RecyclerView adapter that shows each AppInfo as a row with its name and a rounded icon loaded
 * through Glide, and reports row taps by position to an AppClickListener. The list is the one
 * passed to the two-argument constructor, held by reference, so the owner changes it and calls the
 * notify methods itself. Every position currently reports the app view type.
 */
package personal.authorize.app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.business.personalcenter.module.authorizeapp.bean.AppInfo;
import com.brirevan.business.personalcenter.util.MyRoundImageView;
import com.brirevan.ui.widget.scalablecontainer.AppRelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import personal.AppResource;

import java.util.List;

public class AuthorizeAppAdapter extends RecyclerView.Adapter {
    public static final String TAG = "PC_TAG_" + AuthorizeAppAdapter.class.getSimpleName();
    /**
     * getItemCount needs this to be non-null, and only the two-argument constructor sets it.
     */
    public List<AppInfo> appInfos;
    public Context context;
    public AppClickListener listener;

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_APP = 1;

    public AuthorizeAppAdapter() {
    }

    @Override
    public int getItemCount() {
        return appInfos.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_APP) {
            // The cast is checked first, so a holder of another type is left unbound instead of
            // throwing.
            if (holder instanceof AppViewHolder) {
                AppViewHolder appHolder = (AppViewHolder) holder;
                appHolder.nameView.setText(appInfos.get(position).getAppName());
                // Built on every bind. The failure drawable shows while loading and when loading
                // fails, corners are rounded with radius 30, and DiskCacheStrategy.RESOURCE keeps
                // the transformed image on disk.
                RequestOptions glideRequestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(AppResource.DrawableRes.ic_shop_failure)
                        .error(AppResource.DrawableRes.ic_shop_failure)
                    .transforms(new RoundedCorners(30));
                Glide.with(context)
                    .load(appInfos.get(position).getIcon())
                    .apply(glideRequestOptions)
                    .into(appHolder.iconView);
                // The listener gets the position captured at this bind; it is not read again when
                // the tap happens.
                appHolder.appLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap before setListener is called does nothing.
                        if (listener != null) {
                            listener.onAppClick(position);
                        }
                    }
                });
            }
        } else if(getItemViewType(position) == TYPE_TITLE){
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // A title row always shows the name of the first entry in the list, whatever its own
            // position.
            titleViewHolder.titleView.setText(appInfos.get(0).getAppName());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_TITLE gets the title layout; any other type, including TYPE_APP, gets the
        // authorize row layout.
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(AppResource.LayoutRes.item_title_layout, parent, false));
        }
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(AppResource.LayoutRes.item_authorize_layout, parent, false));
    }

    public void setListener(AppClickListener listener) {
        this.listener = listener;
    }

    public AuthorizeAppAdapter(Context context, List<AppInfo> appInfos) {
        this.context = context;
        this.appInfos = appInfos;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, which equals TYPE_APP, so every row is created from the authorize layout and
        // bound as an app row.
        return 1;
    }

    public interface AppClickListener {
        void onAppClick(int position);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public AppRelativeLayout appLayout;
        public MyRoundImageView iconView;
        public TextView nameView;

        public AppViewHolder(View itemView) {
            super(itemView);
            appLayout = (AppRelativeLayout) itemView.findViewById(AppResource.IdRes.rl_app_item);
            iconView = (MyRoundImageView) itemView.findViewById(AppResource.IdRes.iv_app_icon);
            nameView = (TextView) itemView.findViewById(AppResource.IdRes.tv_app_name);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(AppResource.IdRes.tv_title);
        }
    }
}
