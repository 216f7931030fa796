/*
 * Declares how a like-animation layout adds a favor effect and like images by resource id.
 */
package com.brirevan.business.personalcenter.widget.like;

import java.util.List;

/**
 *
 * 功能描述 :动画接口
 */
public interface IAnimationLayout {

    void addFavor();


    void addLikeImage(int resId);

    void addLikeImages(Integer... resIds);

    void addLikeImages(List<Integer> resIds);
}
