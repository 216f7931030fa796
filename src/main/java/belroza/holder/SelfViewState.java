/*
 * Holds the mutable state of one virtual self view. That state covers the visibility and selection
 * flags, the position index, data beans, the Android views it uses, the fragment acting as
 * presenter, a view controller and a render host for effects. Every field is public and also has a
 * plain getter and setter, so callers may use either. Nothing is validated, copied or
 * synchronized. Instances are handed to SelfViewListener.onStateChanged.
 */
package belroza.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirevan.virtualselfapi.bean.DynamicsBelroZaBean;
import com.brirevan.virtualselfapi.bean.SuitVirtualBean;
import com.brirevan.virtualselfapi.bean.ViewInfo;

import controller.ViewController;

import app.spine.target.RenderTarget;
import belroza.dynamics.DynamicsSelfFragment;

import java.util.List;

/**
 * Desc : the state of a virtual self view.
 */
public class SelfViewState {
    /**
     * current visibility
     */
    public boolean visible;

    /**
     * selected ?
     */
    public boolean selected;

    /**
     * This is null until set, like every object field here.
     */
    public DynamicsBelroZaBean dynamicsBean;
    public ImageView imageView;
    public ViewGroup container;
    /**
     * This field is typed as the fragment itself rather than as a separate presenter interface.
     */
    public DynamicsSelfFragment presenter;
    /**
     * The list is kept by reference, so later changes made by the caller show through
     * getViewInfos.
     */
    public List<ViewInfo> viewInfos;
    public ViewController controller;
    /**
     * This is the render host used for effects on this view.
     */
    public RenderTarget.Host effect;
    /**
     * The index is 0 until setIndex is called, so an unset state looks like position 0.
     */
    public int index;
    public SuitVirtualBean suitBean;

    public List<ViewInfo> getViewInfos() {
        return viewInfos;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setViewInfos(List<ViewInfo> viewInfos) {
        this.viewInfos = viewInfos;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public DynamicsBelroZaBean getDynamicsBean() {
        return dynamicsBean;
    }

    public void setDynamicsBean(DynamicsBelroZaBean dynamicsBean) {
        this.dynamicsBean = dynamicsBean;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public DynamicsSelfFragment getPresenter() {
        return presenter;
    }

    public void setPresenter(DynamicsSelfFragment presenter) {
        this.presenter = presenter;
    }

    public ViewController getController() {
        return controller;
    }

    public void setController(ViewController controller) {
        this.controller = controller;
    }

    public RenderTarget.Host getEffect() {
        return effect;
    }

    public void setEffect(RenderTarget.Host effect) {
        this.effect = effect;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public SuitVirtualBean getSuitBean() {
        return suitBean;
    }

    public void setSuitBean(SuitVirtualBean suitBean) {
        this.suitBean = suitBean;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
