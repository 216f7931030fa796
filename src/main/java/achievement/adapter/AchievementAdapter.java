/*
 * Displays a RecyclerView with one header row followed by one row per category taken from the
 * achievement bean's label detail list. Each category row shows a title and either a two-column
 * grid of label cells or an empty placeholder stub. Grid cells are reused from the GridLayout's
 * existing children: extra children are trimmed and missing ones are inflated. Clicking a cell
 * toggles that label's selected flag and updates the bean's remaining optional count. A selection
 * is refused once no choices remain. setAchievementBean supplies both the bean and the list the
 * rows are built from.
 */
package achievement.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.business.personalcenter.edit.bean.AchievementBean;
import com.brirevan.business.personalcenter.edit.bean.PersonalLabelDetailVo;
import com.brirevan.business.personalcenter.edit.bean.PersonalLable;
import com.brirevan.business.personalcenter.edit.widget.AchievementTextView;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.ToastUtil;

import app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 成就adapter
 *
 */
public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.CategoryViewHolder> {

    public static final String TAG = "AchievementAdapter";

    /**
     * Shared by every cell's click handler, which reads and writes its remaining optional count.
     */
    public AchievementBean achievementBean;

    public Context context;

    /**
     * Starts empty, so only the header row exists until setAchievementBean replaces this with the
     * bean's list.
     */
    public List<PersonalLabelDetailVo> detailVos = new ArrayList<>();

    /**
     * Returned by getItemViewType for position 0 only.
     */
    public static final int VIEW_TYPE_HEAD = 11;

    public static final int VIEW_TYPE_ITEM = 12;

    public OnConfirmLabelsListener confirmListener;

    public void setOnComfirmLeblesListener(OnConfirmLabelsListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Receives the bean and a flag and is stored through setOnComfirmLeblesListener.
     */
    public interface OnConfirmLabelsListener {
        void onConfirm(AchievementBean bean, boolean onlyLabels);
    }

    public AchievementAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEAD) {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_achievement_head, parent, false));
        } else {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievement_category, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, so data rows are offset by one.
        if (position == 0) {
            return VIEW_TYPE_HEAD;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEAD) {
            return;
        }
        // Removes the header offset: for example, adapter position 3 maps to detailVos index 2.
        int currentPosition = position - 1;
        if (currentPosition < 0 || currentPosition >= detailVos.size()) {
            LogUtil.i(TAG, "onBindViewHolder, currentPosition is unvalid");
            return;
        }
        PersonalLabelDetailVo detailVo = detailVos.get(currentPosition);
        if (detailVo == null) {
            LogUtil.i(TAG, "onBindViewHolder, achievementBean is null");
            return;
        }
        holder.titleView.setText(detailVo.getTitle());

        List<PersonalLable> personalLables = detailVo.getPersonalLabels();
        if (CollectionUtil.isEmpty(personalLables)) {
            showDefaultView(holder);
            return;
        }
        PersonalLable l = personalLables.get(0);
        // A category whose only label is flagged default is treated like an empty one. With two or
        // more labels, any default ones are shown in the grid.
        if (personalLables.size() == 1 && (l != null && l.isDefault())) {
            showDefaultView(holder);
            return;
        }
        // A recycled holder may still be showing the placeholder from an earlier bind, so the grid
        // is restored and the stub hidden before binding.
        holder.gridLayout.setVisibility(View.VISIBLE);
        holder.emptyStub.setVisibility(View.GONE);
        bindLabelGrid(detailVo.getPersonalLabels(), holder);
    }


    private void bindLabelGrid(List<PersonalLable> organizedAchievementBeans, CategoryViewHolder holder) {
        holder.gridLayout.setColumnCount(2);
        // Two labels fit per row, rounded up: for example, 5 labels give 5 / 2 = 2.5, so 3 rows.
        int rowCount = (int) Math.ceil(organizedAchievementBeans.size() / 2f);
        holder.gridLayout.setRowCount(rowCount);

        // build grid items
        int currentChildCount = holder.gridLayout.getChildCount();
        int expectChildCount = organizedAchievementBeans.size();
        // Trims surplus cells left from an earlier bind: for example, with 6 children and 4
        // labels, the 2 views from index 4 onward are removed.
        if (currentChildCount > expectChildCount) {//如果childView多了
            holder.gridLayout.removeViews(expectChildCount, currentChildCount - expectChildCount);//移除以expectChildCount位置开始的多余childView
            currentChildCount = holder.gridLayout.getChildCount();
        }
        for (int i = 0; i < expectChildCount; i++) {
            PersonalLable lable = organizedAchievementBeans.get(i);
            // Null entries get no cell bound or added.
            if (lable == null) continue;
            boolean isNeedAddChild = false;
            View childView;
            // Reuses the existing child at the same index when there is one; otherwise it inflates
            // a new cell, which is added only after its layout params are set.
            if (i < currentChildCount) {
                childView = holder.gridLayout.getChildAt(i);
            } else {
                childView = createAchievementView(holder.gridLayout);
                isNeedAddChild = true;
            }
            bindAchievementItem(lable, childView, holder);
    
            // Each cell gets a fresh square size from the dp_80 dimension and an explicit grid
            // position: column i % 2, row i / 2, so i = 3 lands in column 1, row 1.
            GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams();
            gridLayoutParams.width = (int) context.getResources().getDimension(R.dimen.dp_80);
            gridLayoutParams.height = gridLayoutParams.width;
            gridLayoutParams.columnSpec = GridLayout.spec(i % 2);// column index
            gridLayoutParams.rowSpec = GridLayout.spec(i / 2);//row index
            childView.setLayoutParams(gridLayoutParams);
    
            // Reused children are already in the grid, so only newly inflated cells are added.
            if (isNeedAddChild) {
                holder.gridLayout.addView(childView);
            }
        }
    }
    
    /**
     * Inflates against the parent without attaching it, so the grid adds it later; the tag carries
     * a view holder for the cell.
     */
    private View createAchievementView(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_achievement, parent, false);
        AchievementViewHolder gridViewHolder = new AchievementViewHolder(itemView);
        itemView.setTag(gridViewHolder);
        return itemView;
    }
    
    /**
     * Finds the cell's views again on each bind and sets the selection visuals from the label. The
     * click listener captures this label, so rebinding a reused cell replaces the listener.
     */
    private void bindAchievementItem(final PersonalLable lable, View itemView, CategoryViewHolder holder) {
        AchievementViewHolder vHolder = new AchievementViewHolder(itemView);
        vHolder.selectedBgImage.setVisibility(lable.isSelected() ? View.VISIBLE : View.GONE);
        vHolder.chooseImage.setVisibility(lable.isSelected() ? View.VISIBLE : View.GONE);
        vHolder.nameText.setText(lable.getDesc());
        vHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target state after the tap. With 1 choice left, a selection drops the count to
                // 0. A further selection then only shows a toast with the total allowed, while
                // deselecting is always accepted and adds one back.
                boolean isSelected = !lable.isSelected();
                // 可选数量已用完时提示
                if (isSelected && achievementBean.getOptionalTagsPersonalLableLeft() <= 0) {
                    ToastUtil.showShort(context,
                            context.getString(R.string.string_achievement_choose_limit, achievementBean.getOptionalTagsPersonalLable()));
                    return;
                }
                LogUtil.i(TAG, "chooseIcon onclick,left = " + achievementBean.getOptionalTagsPersonalLableLeft() + lable.getDesc());
                lable.setSelected(isSelected);
                vHolder.selectedBgImage.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                vHolder.chooseImage.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                achievementBean.setOptionalTagsPersonalLableLeft(
                        isSelected ? achievementBean.getOptionalTagsPersonalLableLeft() - 1 : achievementBean.getOptionalTagsPersonalLableLeft() + 1);
            }
        });
        // Word-only labels show the content text, with an optional colour, and hide the icon and
        // bubble.
        if (lable.isShowWordOnly()) {
            vHolder.iconImage.setVisibility(View.GONE);
            vHolder.bubbleView.setVisibility(View.GONE);
            vHolder.contentText.setText(lable.getContent());
            if (!TextUtils.isEmpty(lable.getTextColor())) {
                // Color.parseColor throws on strings it cannot read; the error is logged and the
                // text keeps its current colour.
                try {
                    vHolder.contentText.setTextColor(Color.parseColor(lable.getTextColor()));
                } catch (Exception e) {
                    LogUtil.e(TAG, "parseColor error", e);
                }
            }
            vHolder.contentText.setVisibility(View.VISIBLE);
        } else {
            // The bubble is shown only for labels with a condition and hidden otherwise, so a
            // reused view does not keep the state from an earlier label.
            if (!TextUtils.isEmpty(lable.getCondition())) {
                vHolder.bubbleView.setVisibility(View.VISIBLE);
                vHolder.bubbleView.setConditionTextSmall(lable.getCondition(), lable.getUnit());
            } else {
                vHolder.bubbleView.setVisibility(View.GONE);
            }
            vHolder.contentText.setVisibility(View.GONE);
            // Glide loads the image from the label's URL into the icon view.
            Glide.with(context).load(lable.getUrl()).into(vHolder.iconImage);
            vHolder.iconImage.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Holds the views of one grid cell, looked up by id from the cell layout.
     */
    public class AchievementViewHolder {
        public RelativeLayout rootLayout;
        public ImageView bgImage;
        public ImageView selectedBgImage;
        public ImageView iconImage;
        public TextView nameText;
        public TextView contentText;
        public ImageView chooseImage;
        public AchievementTextView bubbleView;
        
        public AchievementViewHolder(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_ach_root);
            bgImage = (ImageView) view.findViewById(R.id.iv_achievement_bg);
            selectedBgImage = (ImageView) view.findViewById(R.id.iv_achievement_bg_selected);
            iconImage = (ImageView) view.findViewById(R.id.iv_achievement_icon);
            nameText = (TextView) view.findViewById(R.id.tv_achievement_name);
            contentText = (TextView) view.findViewById(R.id.tv_achievement_content);
            chooseImage = (ImageView) view.findViewById(R.id.iv_choose_item);
            bubbleView = (AchievementTextView) view.findViewById(R.id.sport_bubble);
        }
    }

    /**
     * Hides the grid and shows the empty placeholder, which is used when a category has nothing to
     * display.
     */
    public void showDefaultView(CategoryViewHolder holder) {
        LogUtil.i(TAG, "showDefaultView");
        holder.gridLayout.setVisibility(View.GONE);
        if (holder.itemView != null) {
            // Making the stub visible inflates it the first time and shows the inflated view on
            // later binds of the same holder.
            holder.emptyStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces both the bean and the row list, then redraws every row, including the header.
     */
    public void setAchievementBean(AchievementBean achievementBean) {
        this.achievementBean = achievementBean;
        detailVos = achievementBean.getPersonalLabelDetailVo();
        notifyDataSetChanged();
    }

    public AchievementBean getAchievementBean() {
        return achievementBean;
    }

    /**
     * The header row uses this holder too, but onBindViewHolder returns before touching these
     * fields for the header.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final GridLayout gridLayout;
        public final ViewStub emptyStub;
        public final TextView chooseView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            chooseView = (TextView) itemView.findViewById(R.id.tv_choose);
            titleView = (TextView) itemView.findViewById(R.id.tv_category_title);
            gridLayout = (GridLayout) itemView.findViewById(R.id.gl_category_grid);
            emptyStub = (ViewStub) itemView.findViewById(R.id.vs_empty_category);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header row that precedes the category rows.
        return detailVos.size() + 1;
    }
}
