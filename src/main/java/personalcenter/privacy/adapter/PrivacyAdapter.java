/*
 * Shows privacy switches grouped by category in a RecyclerView and reports taps to an
 * OnSwitchClickListener. setData stores the PrivacySwitchBean and copies its categories into
 * switchDetails. Each row binds one category's title and inflates one child view per non-null
 * switch into the row's single-column GridLayout. A tap computes the new state and lets
 * onSwitchToggled veto turning on switch 3500 when the bean says the app has not enabled Biu. If
 * the tap is not vetoed, the listener is notified and the icon and stored status are updated. The
 * veto reads the bean last passed to setData.
 */
package personalcenter.privacy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.business.personalcenter.more.bean.PrivacySwitchBean;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.ToastUtil;

import personalcenter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PrivacyAdapter extends RecyclerView.Adapter<PrivacyAdapter.PrivacyViewHolder> {

    public static final String TAG = "PrivacyAdapter";

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Categories currently shown; the item count equals its size, and setData replaces its
     * contents in place.
     */
    public List<PrivacySwitchBean.SwitchStatusDetail> switchDetails = new ArrayList<>();

    public PrivacySwitchBean privacySwitchBean;
    /**
     * Optional; while it is null, taps change nothing, not even the icon or the stored status.
     */
    public OnSwitchClickListener clickListener;
    public Context context;

    public PrivacyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return switchDetails.size();
    }

    public void setOnSitchItemClickListener(OnSwitchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSwitchClickListener {
        void onSwitchChanged(int switchId, boolean isOpen);
    }

    @Override
    public PrivacyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new PrivacyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_privacy, parent, false));
    }

    @Override
    public void onBindViewHolder(final PrivacyViewHolder holder, final int position) {
        LogUtil.i(TAG, "onBindViewHolder, position = " + position + " size = "
                + switchDetails.size());
        // A position outside the list leaves the row unbound instead of throwing.
        if (position < 0 || position >= switchDetails.size()) {
            LogUtil.i(TAG, "onBindViewHolder, currentPosition is unvalid");
            return;
        }
        PrivacySwitchBean.SwitchStatusDetail switchCategory = switchDetails.get(position);
        if (switchCategory == null) {
            LogUtil.i(TAG, "onBindViewHolder, switchCategory is null");
            return;
        }
        LogUtil.i(TAG, "onBindViewHolder, switchCategory = " + switchCategory);
        holder.titleView.setText(switchCategory.getTitle());
        // Rows are recycled, so switch views from a previous category are removed before any early
        // return; an empty category shows only its title.
        holder.gridLayout.removeAllViews();
        List<PrivacySwitchBean.SwitchDetail> details = switchCategory.getBiuSwitchStatusDetail();
        if (CollectionUtil.isEmpty(details)) {
            return;
        }
        bindDetails(details, holder);
    }

    /**
     * 绑定具体的swtich
     */
    private void bindDetails(List<PrivacySwitchBean.SwitchDetail> details,
            PrivacyViewHolder holder) {
        // One column stacks the switches vertically, one per row.
        holder.gridLayout.setColumnCount(1);
        for (int i = 0; i < details.size(); i++) {
            PrivacySwitchBean.SwitchDetail detail = details.get(i);
            if (detail != null) {
                // Inflated with the grid as parent for layout params but not attached, since
                // addView attaches it after binding.
                View view = LayoutInflater.from(context).inflate(R.layout.view_detail_privacy,
                        holder.gridLayout, false);
                bindDetail(detail, view);
                holder.gridLayout.addView(view);
            }
        }

    }

    private void bindDetail(PrivacySwitchBean.SwitchDetail detail, View convertView) {
        if (detail == null) {
            return;
        }
        TextView textView = convertView.findViewById(R.id.tv_privacy_name);
        textView.setText(detail.getSwitchName());
        final ImageView switchImg = convertView.findViewById(R.id.iv_pensonal_like);
        // Status 0 shows the open icon; any other value shows the closed one.
        switchImg.setImageResource(
                detail.getSwitchStatus() == 0 ? R.drawable.ic_switch_open : R.drawable.ic_switch_close);
        switchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentStat = detail.getSwitchStatus();
                // isOpen is the state after the tap: status 0 (currently open) yields false, so
                // the switch is being closed.
                boolean isOpen = detail.getSwitchStatus() != 0;
                LogUtil.i(TAG, "on switch CheckedChanged, id = " + detail.getWatchId()
                        + " currentStat = " + currentStat);
                // The listener hears the change only when the tap is not vetoed.
                if (onSwitchToggled(detail.getSwitchId(), isOpen)) {
                    //被拦截，不再处理
                    return;
                }
                if (clickListener != null) {
                    clickListener.onSwitchChanged(detail.getSwitchId(), isOpen);
                    // Icon and stored status flip together, keeping 0 for open so the next tap
                    // computes the opposite state; for example, 1 becomes 0 with the open icon.
                    switchImg.setImageResource(isOpen ? R.drawable.ic_switch_open : R.drawable.ic_switch_close);
                    detail.setSwitchStatus(isOpen ? 0 : 1);
                }
            }
        });
    }

    /**
     * 检查是否拦截打开Biu开关，App未开启Biu时提示并拦截
     * @return true 拦截
     */
    private boolean onSwitchToggled(int switchId, boolean isChecked) {
        LogUtil.i(TAG, "isAppColoseBiu, switchId = " + switchId + " isChecked = " + isChecked);
        // Objects.equals boxes both ints and compares their values, so only switch id 3500 is
        // subject to the check.
        if (!Objects.equals(3500, switchId)) {
            //不是Biu，则不处理
            return false;
        }

        // Turning a switch off is never blocked.
        if (!isChecked) {
            //关闭开关，不拦截
            return false;
        }

        // Without a bean from setData there is nothing to check against, so the tap proceeds.
        if (privacySwitchBean == null) {
            return false;
        }

        LogUtil.i(TAG, "isAppColoseBiu, isAppOpenBiu = " + privacySwitchBean.isAppOpenBiu());
        // The toast explains the veto; it appears exactly when true is returned.
        if (!privacySwitchBean.isAppOpenBiu()) {
            ToastUtil.showShort(context, context.getString(R.string.like_toast_not_allow_use));
        }

        //App未开启Biu时拦截
        return !privacySwitchBean.isAppOpenBiu();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(final PrivacySwitchBean privacySwitchBean) {
        LogUtil.i(TAG, "setData, privacySwitchBean = " + privacySwitchBean);
        // Kept for onSwitchToggled. The bean must be non-null because its category list is read
        // right away.
        this.privacySwitchBean = privacySwitchBean;
        this.switchDetails.clear();
        this.switchDetails.addAll(privacySwitchBean.getBiuSwitchStatusDetail());
        LogUtil.i(TAG, "switchList size = " + switchDetails.size());
        // The whole list changes, so the full-refresh notification is used.
        notifyDataSetChanged();
    }

    public class PrivacyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public GridLayout gridLayout;

        public PrivacyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_privacy_title);
            gridLayout = itemView.findViewById(R.id.gl_privacy_grid);
        }
    }
}
