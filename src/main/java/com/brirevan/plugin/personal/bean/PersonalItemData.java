/*
 * Ties two int ids, an image view id and a card name id, to a BaseViewHolder. All three are plain
 * fields with getters, setters and a toString.
 */
package com.brirevan.plugin.personal.bean;

import com.brirevan.plugin.personal.module.holder.BaseViewHolder;

public class PersonalItemData {
    public int imageViewId;
    public int cardNameId;
    /**
     * Stays null until setBaseViewHolder runs or the field is written directly.
     */
    public BaseViewHolder baseViewHolder;

    public BaseViewHolder getBaseViewHolder() {
        return baseViewHolder;
    }

    public int getCardNameId() {
        return cardNameId;
    }

    public int getImageViewId() {
        return imageViewId;
    }

    public void setBaseViewHolder(BaseViewHolder baseViewHolder) {
        this.baseViewHolder = baseViewHolder;
    }

    public void setCardNameId(int cardNameId) {
        this.cardNameId = cardNameId;
    }

    public void setImageViewId(int imageViewId) {
        this.imageViewId = imageViewId;
    }

    @Override
    public String toString() {
        // Concatenation calls the holder's own toString, so that part of the output depends on the
        // holder class; a null holder prints as null.
        return "PersonalItemData{" +
                "imageViewId=" + imageViewId +
                ", cardNameId=" + cardNameId +
                ", baseViewHolder=" + baseViewHolder +
                '}';
    }
}
