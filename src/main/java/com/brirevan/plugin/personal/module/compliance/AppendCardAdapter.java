/*
 * Shows a list of cards that can be added, below one fixed header row, and lets the user add any
 * card not yet present by tapping its row. Each card row's view type is its card id. Binding fills
 * the row's thumbnail and name from PluginUtils, then shows either an add icon or an "already
 * added" tag depending on whether the id is in alreadyInsertLists. A tap on a card not yet added
 * stores its state through SpUtils, switches the row to the added look and reports the item to the
 * registered AppendCardListener. No card rows appear until setData is called with a non-empty
 * list.
 */
package com.brirevan.plugin.personal.module.compliance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.bean.PersonalItemData;
import com.brirevan.plugin.personal.util.PluginUtils;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.plugin.personal.util.ToastUtil;

import com.brirevan.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppendCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG= "AppendCardAdapter";
    public Context context;
    /**
     * Ids of cards already added. The caller's list is held by reference, so changes the caller
     * makes to it show on the next bind.
     */
    public List<Integer> alreadyInsertLists;
    /**
     * Card rows in display order: adapter position p maps to index p minus getHeadViewCount().
     */
    public List<PersonaItem> personaItemList =new ArrayList<>();
    public AppendCardListener addIconListener;

    public AppendCardAdapter(Context context,List<Integer> lists) {
        super();
        this.context =context;
        this.alreadyInsertLists=lists;
    }
    @Override
    public int getItemCount() {
        // One header row plus one row per card, so an empty card list still yields one item.
        return personaItemList.size()+getHeadViewCount();
    }
    //列表头部视图数量
    public int getHeadViewCount(){
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and gets view type 1, which onCreateViewHolder maps to the head
        // layout; every other row's view type is its card id.
        if(position==0&&getHeadViewCount()>0){
            return 1;
        }
        return personaItemList.get(position-getHeadViewCount()).getCardid();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are HeadHolder instances and are left as inflated.
        if (holder instanceof AppendHolder){
            AppendHolder appendHolder = (AppendHolder)holder;
            // A card row's view type is its card id, so the id is read back from getItemViewType.
            int cardId = getItemViewType(position);
            refreshCardInfo(appendHolder,cardId);
            refreshAppendState(appendHolder,cardId);
            // The offset skips the header, so position 3 binds personaItemList index 2.
            setAddCardListener(appendHolder,personaItemList.get(position-getHeadViewCount()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d(TAG, "onCreateViewHolder : viewType = [" + viewType + "]");
        // Any view type other than 1 is a card id and gets the card item layout.
        if (viewType == 1) {
            return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.view_append_head, parent, false));
        } else {
            return new AppendHolder(LayoutInflater.from(context).inflate(R.layout.view_append_item, parent, false));
        }
    }
    private void refreshAppendState(AppendHolder holder,int cardId){
        // The two views are kept mutually exclusive: an added card shows only the tag, any other
        // card only the add icon.
        final boolean isExist = alreadyInsertLists.contains(cardId);
        holder.cardAddIcon.setVisibility(isExist?View.GONE:View.VISIBLE);
        holder.alreadyAppendTag.setVisibility(isExist?View.VISIBLE:View.GONE);
    }
    private void refreshCardInfo(AppendHolder holder,int cardId){
        // Holders are reused across card ids, so the default scale type is restored first; only
        // card 9 then switches to FIT_XY.
        holder.thumbnailCard.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Card 9 gets an 88 dp tall thumbnail stretched to fill it, while other cards are scaled
        // to fit.
        if (9==cardId){
            ViewGroup.LayoutParams params = holder.thumbnailCard.getLayoutParams();
            params.height=DensityUtil.dp2px(context,88f);
            holder.thumbnailCard.setLayoutParams(params);
            holder.thumbnailCard.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Looks up the image and name resource ids for this card, passing null and -1 for the
        // remaining arguments.
        PersonalItemData personalItemData = PluginUtils.getPersonalItemData(context,cardId,null,-1);
        holder.thumbnailCard.setImageResource(personalItemData.getImageViewId());
        holder.cardName.setText(personalItemData.getCardNameId());
    }
    private void setAddCardListener(final  AppendHolder appendHolder,final PersonaItem personaItem){
        // With a null item the row gets no new click listener.
        if (personaItem==null) {
            LogUtil.i(TAG,"setAddCardListener: ,"+ " personaItem is null");
            return;
        }
        appendHolder.appendRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG,"cardAddIcon click, personaItem = "+personaItem);
                // Without a listener a tap does nothing, and no state is saved.
                if (addIconListener==null) {
                    LogUtil.i(TAG,"cardAddIcon click, addIconListener is null");
                    return;
                }
                // Whether a row is already added is read from its current views, which
                // refreshAppendState or an earlier tap set, so a second tap is ignored.
                if((appendHolder.cardAddIcon.getVisibility()==View.GONE)&&(appendHolder.alreadyAppendTag.getVisibility()==View.VISIBLE)){
                    LogUtil.i(TAG,"cardAddIcon click, already addIcon");
                    return;
                }
                int cardId = personaItem.getCardid();
                // For card 5 this writes append_card_state_remove_5 as false and
                // append_card_state_insert_5 as true, before the row changes and the listener is
                // told.
                SpUtils.saveAppendCardState("append_card_state_remove_" + cardId, false);
                SpUtils.saveAppendCardState("append_card_state_insert_" + cardId, true);
                setCardAppendState(appendHolder);
                addIconListener.onItemAdd(personaItem);
                ToastUtil.showShort(context,context.getString(R.string.string_add_card_success));
            }
        });
    }
    private void setCardAppendState(AppendHolder appendHolder){
        // These are the same view states that refreshAppendState gives a card found in
        // alreadyInsertLists.
        appendHolder.cardAddIcon.setVisibility(View.GONE);
        appendHolder.alreadyAppendTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public class  HeadHolder extends RecyclerView.ViewHolder{

        public HeadHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Looks up the card row's views once per inflated item, so binding needs no further lookups.
     */
    public class AppendHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailCard;
        public TextView cardName;
        public ImageView cardAddIcon;
        public TextView alreadyAppendTag;
        public RelativeLayout appendRoot;
        public AppendHolder(View itemView) {
            super(itemView);
            appendRoot = itemView.findViewById(R.id.rl_append_item_root);
            thumbnailCard = itemView.findViewById(R.id.iv_append_card_thumbnail);
            cardName = itemView.findViewById(R.id.tv_append_card_name);
            cardAddIcon = itemView.findViewById(R.id.iv_append_card_icon);
            alreadyAppendTag = itemView.findViewById(R.id.tv_already_append);
        }
    }

    public void setData(List<PersonaItem> itemList){
        // A null or empty list is ignored, and the current cards stay shown.
        if (CollectionUtil.isEmpty(itemList)){
            LogUtil.d(TAG,"addData list is empty");
            return;
        }
        LogUtil.d(TAG,"addData : list = [" + Arrays.toString(itemList.toArray()) + "]");
        // Replaces the items rather than appending to them, then redraws every row.
        personaItemList.clear();
        personaItemList.addAll(itemList);
        notifyDataSetChanged();
    }

    public void setIconAddListener(AppendCardListener listener){
        addIconListener=listener;
    }
    /**
     * AppendCardDialog registers one of these, which relays each added item to its own listener.
     */
    public interface AppendCardListener {
        void onItemAdd(PersonaItem personaItem);
    }
}
