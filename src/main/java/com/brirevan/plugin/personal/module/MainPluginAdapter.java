/*
 * Backs the personal-center RecyclerView: one header row at position 0, then one row per
 * PersonaItem, then an edit footer only when the page type is the main page (0). Header, footer
 * and placeholder holders are built here. Item rows use the card id as their view type and are
 * created and tracked by ViewHolderManager. Edit mode is one flag read on every bind. Entering it
 * from the footer button notifies the EditModeChangeListener. Removing a card through the per-row
 * dialog updates the list, the saved card state and the listener.
 */
package com.brirevan.plugin.personal.module;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.bigdata.PerShowBehavior;
import com.brirevan.plugin.personal.factory.PersonalItemFactory;
import com.brirevan.plugin.personal.manager.ViewHolderManager;
import com.brirevan.plugin.personal.module.compliance.RemoveIconDialog;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 *  个人中心插件页面入口adapter
 */
public class MainPluginAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final String TAG = "per_plugin_MainPluginAdapter";
	public ViewHolderManager mViewHolderManager;

	/**
	 * Holds the item rows only. Adapter positions are offset by getHeadViewCount(), so list index
	 * = position - 1. getData() hands out this same list, which MyItemTouchHelper reorders in
	 * place.
	 */
	public List<PersonaItem> mPersonaItemList;

	public Context mContext;

	public PersonalInfoAllResp mPersonalInfoAllResp;

	/**
	 * Read on every bind. setEditMode changes it without refreshing, while enterEditMode also
	 * rebinds.
	 */
	public boolean isEditMode = false;
    public EditModeChangeListener editModeListtener;
    public int mMainViewType; // 0:个人中心主页面

	/**
	 * View type of the header row. The footer uses 2, and 0 marks a position outside the item
	 * list.
	 */
	public static final int HEAD_RELOAD = 1;



    /**
     * Posts the edit-mode record through HandlerUtil.runOnBackground instead of running it in the
     * caller.
     */
    public static void behaviorEnterEditMode() {
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                PerShowBehavior.enterEditModeBehavior();
            }
        });
	}

	public MainPluginAdapter(Context context, int mainViewType, ViewHolderManager viewHolderManager) {
		mContext = Objects.requireNonNull(context);
        mMainViewType = mainViewType;
		mViewHolderManager = Objects.requireNonNull(viewHolderManager);
		mPersonaItemList = new ArrayList<>();
	}

    /**
     * Checks run in this order: header, footer, out of range, item. Example with three items on
     * the main page: position 0 is the header, 1 to 3 return the cards' ids, and 4 returns the
     * footer type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && getHeadViewCount() > 0) {
            return HEAD_RELOAD;
        }
        // 2: 底部编辑按钮
        if (isCOMPILEViewType(position)) {
            return 2;
        }
        // 0: 无数据
        if (!isPositionValid(position)) {
            return 0;
        }
        PersonaItem personaItem = mPersonaItemList.get(position - getHeadViewCount());
        return personaItem.getCardid();
    }

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.d(TAG, "onCreateViewHolder : viewType = [" + viewType + "]");
		if (viewType == HEAD_RELOAD) {
			return new HeadHolder(LayoutInflater.from(mContext).inflate(R.layout.item_head, parent, false));
		}
		if (viewType == 2) {
			return new FootHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false));
		}
        if (viewType == 0) {
            return new NoneHolder(LayoutInflater.from(mContext).inflate(R.layout.item_none, parent, false));
        }
		return mViewHolderManager.createViewHolderByType(parent, viewType, mMainViewType);
	}

	/**
	 * Null is ignored. The new item is flagged for a background refresh on its first bind and
	 * appended at the end, and then PersonalItemFactory.renewOrder runs over the whole list.
	 */
	public void addItem(PersonaItem personaItem) {
        LogUtil.d(TAG, "addItem : personaItem = [" + personaItem + "]");
		if (personaItem == null) {
			return;
		}
		personaItem.setNeedRefreshBg(true);
		mPersonaItemList.add(personaItem);
		notifyDataSetChanged();
		PersonalItemFactory.renewOrder(mPersonaItemList);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder == null) {
            LogUtil.d(TAG, "onBindViewHolder : holder is null");
            return;
        }
        LogUtil.d(TAG, "onBindViewHolder : position = [" + position + "]");
        if (holder instanceof HeadHolder) {
            // 编辑模式下增高，否则按当前系统类型选择高度
            int height = isEditMode ? R.dimen.dp_38 : PersonalUtil.isCurrentPrimaryOsType() ?
                    R.dimen.dp_13 : R.dimen.dp_16;
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelSize(height)));


        } else if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            // The footer's button row is hidden in edit mode; a click on its button enters edit
            // mode.
            footHolder.compliteRootView.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
            footHolder.compileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterEditMode();
                }
            });
        } else if (holder instanceof BaseViewHolder) {
            if (!isPositionValid(position)) {
                LogUtil.i(TAG, "BaseViewHolder, position unvalid");
                return;
            }
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            PersonaItem personaItem = mPersonaItemList.get(position - getHeadViewCount());
            baseHolder.setData(personaItem, mPersonalInfoAllResp, isEditMode);
            setRemoveIconClick(baseHolder, position);
            // 需要时刷新一次主题背景
            if (personaItem.isNeedRefreshBg()) {
                baseHolder.onLauncherThemeChange();
                personaItem.setNeedRefreshBg(false);
            }
        }
    }

    private boolean isPositionValid(int position) {
        if (CollectionUtil.isEmpty(mPersonaItemList)) {
            return false;
        }
        // Example: with the header, position 1 maps to list index 0, and position 0 gives -1,
        // which is rejected.
        int realPosition = position - getHeadViewCount();
        return realPosition >= 0 && realPosition < mPersonaItemList.size();
    }

    private boolean isCOMPILEViewType(int position) {
        if (!isPluginMain()) {
            return false;
        }
        // The footer is the last position, and it exists only on the main page.
        return position == getItemCount() - 1 && getFootViewCount() > 0;
    }

    /**
     * 设置图标移除点击事件
     *
     * @param holder ViewHolder
     * @param position 位置
     */
    private void setRemoveIconClick(BaseViewHolder holder, int position) {
        // The item is captured each time the row is bound, so the dialog acts on the card that was
        // bound most recently at this position.
        int realPosition = position - getHeadViewCount();
        if (realPosition >= 0 && realPosition < mPersonaItemList.size()) {
            PersonaItem personaItem = mPersonaItemList.get(realPosition);
            holder.mRemoveImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
					RemoveIconDialog iconDialog = new RemoveIconDialog(mContext, personaItem);
                    iconDialog.setIconRemoveListener(new RemoveIconDialog.IconRemoveListener() {
                        @Override
                        public void onItemRemove(PersonaItem personaItem) {
                            // On confirmation the card is removed from the list and its saved
                            // state is set to removed, not inserted, before the listener is given
                            // its id.
                            removeItemType(personaItem.getCardid());
                            SpUtils.saveAppendCardState("append_card_state_remove_" + personaItem.getCardid(),
                                    true);
                            SpUtils.saveAppendCardState("append_card_state_insert_" + personaItem.getCardid(),
                                    false);
                            if (editModeListtener != null) {
                                editModeListtener.onRevoceItem(personaItem.getCardid());
                            }
                        }
                    });
                    iconDialog.show();
                }
            });
        }
    }

    /**
     * 设置数据
     *
     * @param result 列表数据
     */
    public void setData(List<PersonaItem> result) {
        // Null or empty input leaves the current items in place rather than clearing them. Null
        // entries in a non-empty list are skipped.
        if (CollectionUtil.isEmpty(result)) {
            LogUtil.d(TAG, "addData list is empty");
            return;
        }
        LogUtil.d(TAG, "addData : list = [" + Arrays.toString(result.toArray()) + "]");
        mPersonaItemList.clear();
        for (int i = 0; i < result.size(); i++) {
            PersonaItem personaItem = result.get(i);
            if (personaItem != null) {
                mPersonaItemList.add(personaItem);
            }
        }
        notifyDataSetChanged();
    }

    public void setPersonalInfoAllResp(PersonalInfoAllResp personalInfoAllResp) {
        mPersonalInfoAllResp = personalInfoAllResp;
    }

    /**
     * Does not notify the adapter, so visible rows keep their old mode until they are next bound.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public interface EditModeChangeListener {
		void onEditModeChange(boolean isEditMode);

        void onRevoceItem(int itemType);

        void onRemoveAllItem();
    }

    public void setEditModeListener(EditModeChangeListener listener) {
        editModeListtener = listener;
    }

    /**
     * Does nothing if edit mode is already on, so the record and the listener call happen once per
     * entry. The full refresh rebinds the taller header, hides the footer row and passes the flag
     * to every item holder.
     */
    public void enterEditMode() {
        LogUtil.i(TAG, "enterEditMode");
        if (isEditMode) {
            LogUtil.i(TAG, "already enter editMode");
            return;
        }
        behaviorEnterEditMode();
        isEditMode = true;
        if (null != editModeListtener) {
            editModeListtener.onEditModeChange(true);
        }
		notifyDataSetChanged();
	}

    /**
     * There is always one header row, at position 0. Every index conversion here and in
     * MyItemTouchHelper subtracts this count.
     */
    public int getHeadViewCount() {
        return 1;
    }

	/**
	 * Zero off the main page, so no footer row exists there and the position checks skip it.
	 */
	public int getFootViewCount() {
		if (isPluginMain()) {
			return 1;
		}
		return 0;
	}

	public boolean isPluginMain() {
		return mMainViewType == 0;
	}

	@Override
	public int getItemCount() {
		return mPersonaItemList.size() + getHeadViewCount() + getFootViewCount();
	}

	/**
	 * 更新主题背景
	 */
	public void updateThemeBackGround() {
        LogUtil.i(TAG, "updateThemeBackGround");
		// Each holder is looked up through ViewHolderManager by card id; positions with no holder
		// are skipped.
		for (int index = 0; index < getItemCount(); index++) {
			BaseViewHolder baseViewHolder = getViewHolderByPosition(index);
			if (baseViewHolder != null) {
				baseViewHolder.updateThemeBackGround();
			}
		}
    }

	/**
	 * 获取ViewHolder根据位置
	 *
	 * @param pos 位置
	 */
	public BaseViewHolder getViewHolderByPosition(int pos) {
		// pos is an index into the item list, not an adapter position. Example: with three items,
		// 0 to 2 return the holders for those cards' ids, and 3 or -1 return null.
		if ((pos + 1) > mPersonaItemList.size() || pos < 0) {
			return null;
		}
		int index = mPersonaItemList.get(pos).getCardid();
		return mViewHolderManager.getViewHolderByType(index);
	}

	@Override
	public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
		// Only item holders are told about attach and detach; header, footer and placeholder rows
		// have no such hooks.
		if (holder instanceof BaseViewHolder) {
			((BaseViewHolder) holder).onViewAttachedToWindow();
		}
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
		if (holder instanceof BaseViewHolder) {
			((BaseViewHolder) holder).onViewDetachedFromWindow();
		}
	}

	/**
	 * Footer row holding the button that enters edit mode.
	 */
	public class FootHolder extends RecyclerView.ViewHolder {

		public Button compileButton;
		public RelativeLayout compliteRootView;

		public FootHolder(View itemView) {
			super(itemView);
			compliteRootView = itemView.findViewById(R.id.rl_compile_root);
			compileButton = itemView.findViewById(R.id.btn_compile);
		}
	}

	public class HeadHolder extends RecyclerView.ViewHolder {
		public HeadHolder(View view) {
			super(view);
		}
	}

    // None的数据
    public class NoneHolder extends RecyclerView.ViewHolder {

        public NoneHolder(View itemView) {
            super(itemView);
        }
    }



	public int getPersonalItemCount() {
		return mPersonaItemList.size();
	}

	/**
	 * Returns the live list rather than a copy, so any change a caller makes is what the adapter
	 * binds.
	 */
	public List<PersonaItem> getData() {
		return mPersonaItemList;
	}

	/**
	 * 判断是包含
	 * @param viewType viewType
	 * @return true
	 */
	public boolean isContainItemType(int viewType) {
		// Matches on the card id, which is also the row's view type.
		for (int index = 0; index < mPersonaItemList.size(); index++) {
			if (mPersonaItemList.get(index).getCardid() == viewType) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 删除数据类型
	 *
	 * @param viewType 类型标识
	 */
	public boolean removeItemType(int viewType) {
        LogUtil.d(TAG, "removeItemType: itemType = [" + viewType + "]");
		for (int index = 0; index < mPersonaItemList.size(); index++) {
			if (mPersonaItemList.get(index).getCardid() == viewType) {
				mPersonaItemList.remove(index);
				notifyDataSetChanged();
				PersonalItemFactory.renewOrder(mPersonaItemList);
				mViewHolderManager.removeViewHolder(viewType);
                if (CollectionUtil.isEmpty(mPersonaItemList)) {
                    if (null != editModeListtener) {
                        editModeListtener.onRemoveAllItem();
                    }
                }
				return true;
			}
		}
		return false;
	}
}
