/*
 * Holds the data for one avatar render, either a suit resource or a behaviour-expression
 * (dynamics) resource, together with an offset and scale, and turns it into render entities when
 * the skeleton framework calls configure. Callers fill it through setSuitData or setDynamicsData,
 * which also mark it ready. configure then takes the suit path if a suit bean is set and the
 * dynamics path otherwise, wraps the resulting list in a LayerAdapter and sets drawing options.
 * release disposes the inherited skeleton updater after the base release.
 */
package belroza.dynamics;

import android.support.annotation.NonNull;

import com.brirevan.virtualselfapi.bean.DynamicsBelroZaBean;
import com.brirevan.virtualselfapi.bean.ResourceAttachmentBean;
import com.brirevan.virtualselfapi.bean.SuitVirtualBean;

import belroza.layer.LayerAdapter;
import belroza.util.DressConverter;
import belroza.util.ResourcePathUtil;
import app.spine.bean.DressItem;
import app.spine.bean.RenderEntity;
import app.spine.option.RenderOptions;
import app.spine.option.SkeletonFragment;
import app.spine.target.RenderTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 行为表情虚拟形象装扮展示
 */
public class DynamicsSelfFragment extends SkeletonFragment implements RenderTarget.Host {
    public static DynamicsSelfFragment newInstance() {
        return new DynamicsSelfFragment();
    }

    /**行为表情虚拟形象资源*/
    public DynamicsBelroZaBean dynamicsBean;

    /**装扮虚拟形象*/
    public SuitVirtualBean suitBean;

    /**虚拟形象X轴偏移量*/
    public int offsetX;

    /**虚拟形象Y轴偏移量*/
    public int offsetY;

    /**虚拟形象大小*/
    public float scale;

    /**是否资源已经准备好*/
    public boolean ready;


    /**
     * Returns an empty list when no suit is set; otherwise one entity whose atlas and skeleton
     * paths are the prefix for the suit's custom type joined to each resource name, placed at the
     * current offsets and scale.
     */
    private List<RenderEntity> buildSuitItems() {
        if(suitBean == null)
            return  new ArrayList<>();

        List<RenderEntity> entities = new ArrayList<>();

        String atlasResource = ResourcePathUtil.getPathPrefix(suitBean.getCustomType()) + suitBean.getAtlasResourceName();
        String skeletonResource = ResourcePathUtil.getPathPrefix(suitBean.getCustomType()) + suitBean.getSkeletonResourceName();
        RenderEntity entity = new RenderEntity(atlasResource, skeletonResource,offsetX, offsetY, scale);

        // The custom set name is passed without the path prefix used for the atlas and skeleton.
        entity.setCustomSet(suitBean.getCustomSetResourceName());

        entities.add(entity);

        return entities;
    }

    /**
     * Builds one entity the same way as the suit path, but attaches dress items in place of a
     * custom set; returns an empty list when no dynamics bean is set.
     */
    private List<RenderEntity> buildDynamicsItems() {
        if(dynamicsBean == null) {
            return new ArrayList<>();
        }

        List<RenderEntity> entities = new ArrayList<>();

        String atlasResource = ResourcePathUtil.getPathPrefix(dynamicsBean.getCustomType()) + dynamicsBean.getAtlasResourceName();
        String skeletonResource = ResourcePathUtil.getPathPrefix(dynamicsBean.getCustomType()) + dynamicsBean.getSkeletonResourceName();

        RenderEntity entity = new RenderEntity(atlasResource, skeletonResource, offsetX, offsetY, scale);

        List<DressItem> dressItemNewList = new ArrayList<>();

        List<ResourceAttachmentBean> headDress = dynamicsBean.getHeadDress();
        List<ResourceAttachmentBean> upperBodyDress = dynamicsBean.getUpperBodyDress();
        List<ResourceAttachmentBean> lowerBodyDress = dynamicsBean.getLowerBodyDress();
        List<ResourceAttachmentBean> shoesDress = dynamicsBean.getShoesDress();

        // The four groups are appended as head, upper body, lower body, then shoes, so the dress
        // list keeps that order.
        dressItemNewList.addAll(DressConverter.convert(headDress));
        dressItemNewList.addAll(DressConverter.convert(upperBodyDress));
        dressItemNewList.addAll(DressConverter.convert(lowerBodyDress));
        dressItemNewList.addAll(DressConverter.convert(shoesDress));

        entity.setDressItems(dressItemNewList);

        entities.add(entity);

        return entities;
    }

    @Override
    public void release() {
        super.release();
        // Runs after the base release, and only when an updater exists.
        if (skeletonUpdater != null) {
            skeletonUpdater.dispose();
        }
    }


    /**
     * Does not clear an earlier dynamics bean, but configure prefers the suit whenever one is set.
     */
    public void setSuitData(@NonNull SuitVirtualBean suitVirtualBean, int x, int y, float scale) {
        setSuitBean(suitVirtualBean);
        setOffsetX(x);
        setOffsetY(y);
        setScale(scale);
        ready = true;
    }

    /**
     * If a suit bean was set earlier it stays set, so configure will still render the suit instead
     * of this bean.
     */
    public void setDynamicsData(@NonNull DynamicsBelroZaBean bean, int x, int y, float scale) {
        setDynamicsBean(bean);
        setOffsetX(x);
        setOffsetY(y);
        setScale(scale);
        ready = true;

    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSuitBean(SuitVirtualBean suitBean) {
        this.suitBean = suitBean;
    }

    public void setDynamicsBean(DynamicsBelroZaBean dynamicsBean) {
        this.dynamicsBean = dynamicsBean;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public RenderOptions configure(RenderOptions options) {
        List<RenderEntity> entities;
        // With neither bean set, buildDynamicsItems returns an empty list and the adapter receives
        // no entities.
        if (suitBean != null) {
            entities = buildSuitItems();
        } else {
            entities = buildDynamicsItems();
        }

        options.setTarget(new LayerAdapter(entities));
        // Alpha is treated as premultiplied, the figure is mirrored horizontally, and four names
        // are passed to the options.
        options.setPremultiplied(true);
        options.setFlipX(true);
        options.setNames("head", "above", "down", "foot");

        return options;
    }


}
