/*
 * Builds and orders the personal-center card list, either from the server through an Rx stream or
 * from hard-coded defaults chosen by account flags, OS type, SDK level and an online-status value.
 * Every card gets its sort from the order saved in SpUtils, or 1000 when none is saved, and
 * sortItems orders lists ascending by that value. renewOrder writes a list's positions back to
 * SpUtils, so later calls to createItem and addSortId2Ttems return that order. The static
 * packageChangeMap lets callers register per-package callbacks that packageChange dispatches on
 * package add and remove events.
 */
package com.brirevan.plugin.personal.factory;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.PersonaItem;
import com.brirevan.plugin.personal.listenter.PackageChangeCallback;
import com.brirevan.plugin.personal.serve.prox.PersonalPluginHttpProx;
import com.brirevan.plugin.personal.util.PersonalUtil;
import com.brirevan.plugin.personal.util.SpUtils;

import app.info.AccountInfoUtil;
import com.brirevan.bigdata.collector.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

/**
 * 个人中心卡片项工厂
 */
public class PersonalItemFactory {
    /**
     * Log tag for every message written by this factory.
     */
    public static final String TAG = "per_plugin_PersonalItemFactory";
    /**
     * Display-status values used for onlinestatus and normal status; filterOnLineStatus drops
     * server cards whose status equals INVALID_DISPLAY.
     */
    public static final int VALID_DISPLAY = 1;
    public static final int INVALID_DISPLAY = 0;
    /**< <key：包名，value：包变化回调集合 > > Map */
    public static Map<String, Set<PackageChangeCallback>> packageChangeMap = new HashMap<>();

    /**
     * A negative saved order means no user order exists, so the card gets 1000 and sorts after any
     * saved card, because saved orders are list indexes starting at 0. Example: card 4 saved at 2
     * gets sort 2, while an unsaved card gets 1000.
     */
    public static PersonaItem createItem(int cardId, String packageName, String watchId, int onlinestatus) {
        int sort = SpUtils.getCardOrder(cardId);
        if (sort < 0) {
            sort = 1000;
        }
        return new PersonaItem(cardId, packageName, watchId, sort,
                onlinestatus);
    }

    /**
     * Errors are logged and replaced by null, so subscribers get a null list instead of an error.
     * The map step also emits null when the list is empty.
     */
    public static Observable<List<PersonaItem>> createList(final String watchId, final int outlinestatus) {
        return PersonalPluginHttpProx.getPersonalItems()
                .onErrorReturn(new Func1<Throwable, List<PersonaItem>>() {
                    @Override
                    public List<PersonaItem> call(Throwable throwable) {
                        LogUtil.e(TAG, "createList error", throwable);
                        return null;
                    }
                }).map(new Func1<List<PersonaItem>, List<PersonaItem>>() {
                    @Override
                    public List<PersonaItem> call(List<PersonaItem> personaItems) {
                        if (CollectionUtil.isEmpty(personaItems)) {
                            LogUtil.e(TAG, "createList is empty, return normal datas");
                            return null;
                        } else {
                            // 处理返回果有频控的卡片
                            filterOnLineStatus(personaItems);
                        }
                        // Filtering runs first so removed cards are skipped by the later steps.
                        // Saved orders then replace server sort values, the watch id is stamped on
                        // each card, and the list is sorted by the resulting sort values.
                        addSortId2Ttems(personaItems);  // 添加sort
                        addWatchId2Items(personaItems, watchId);
                        sortItems(personaItems);
                        return personaItems;
                    }
                });
    }

    /**
     * 给个人中心中上报的卡片添加sort
     */
    public static void addSortId2Ttems(List<PersonaItem> personaItemList) {
        // Returns without change on an empty list.
        if (CollectionUtil.isEmpty(personaItemList)) {
            LogUtil.i(TAG, "addSortId2Ttems, but personaItemList is empty");
            return;
        }
        int sort;
        for (PersonaItem personaItem : personaItemList) {
            if (personaItem == null) {
                continue;
            }
            // Only a saved order (anything but -1) overrides the item's current sort, so
            // server-supplied values stay when nothing is saved.
            sort = SpUtils.getCardOrder(personaItem.getCardid());
            if (sort != -1) {
                personaItem.setSort(sort);
            }
        }
    }

    /**
     * Sets the same watch id on every item, overwriting any existing one. Callers must pass a
     * non-null list; createList only calls this after its emptiness check.
     */
    public static void addWatchId2Items(List<PersonaItem> personaItemList, String watchId) {
        for(PersonaItem item : personaItemList) {
            item.setWatchId(watchId);
        }
    }

    /**
     * Sorts in place, ascending by getSort. Collections.sort is stable, so cards with equal sort
     * values keep their list order. Example: two unsaved cards, both at 1000, stay in insertion
     * order.
     */
    public static void sortItems(List<PersonaItem> personaItemList) {
        if (CollectionUtil.isEmpty(personaItemList)) {
            LogUtil.i(TAG, "sortItems, but list is empty");
            return;
        }
        Collections.sort(personaItemList, new Comparator<PersonaItem>() {
            @Override
            public int compare(PersonaItem lhs, PersonaItem rhs) {
                long lsort = lhs.getSort(), rsort = rhs.getSort();
                // Long.compare avoids the overflow that subtracting the two values could cause.
                return Long.compare(lsort, rsort);
            }
        });
    }

    /**
     * Removes cards whose online status is INVALID_DISPLAY, in place. The iterator's remove avoids
     * ConcurrentModificationException, so the list must support removal.
     */
    public static void filterOnLineStatus(List<PersonaItem> personaItems) {
        Iterator<PersonaItem> iterator = personaItems.iterator();
        while (iterator.hasNext()) {
            PersonaItem personaItem = iterator.next();
            if (personaItem.getOnlinestatus() == INVALID_DISPLAY) { // 卡片频控，不展示
                LogUtil.i(TAG, "filterStatus, item = " + personaItem);
                iterator.remove();
            }
        }
    }

    /**
     * Builds the local default list. It reads two boolean account flags with a default of false,
     * returns an empty list for an empty watch id, and hands primary-OS devices to
     * getPrimaryItems. Otherwise it adds cards based on the flags, outlinestatus and the SDK
     * level. The result is ordered by saved sort, not by normalSort. Example: with no saved orders
     * every card is at 1000, so insertion order holds.
     */
    public static List<PersonaItem> createNormalDatas(
            final String watchId, final int outlinestatus, Context context) {
        List<PersonaItem> personaItems = new ArrayList<>();

        boolean supportThirdApp = AccountInfoUtil.getBoolean(
                context, 2791, false);
        boolean supportContact = AccountInfoUtil.getBoolean(
                context, 70, false);

        if (TextUtils.isEmpty(watchId)) {
            return personaItems;
        }
        if (PersonalUtil.isCurrentPrimaryOsType()) {  // 老系统
            LogUtil.i(TAG, "isCurrentPrimaryOsType");
            return getPrimaryItems(watchId, supportThirdApp, supportContact);
        }
        if (supportThirdApp && supportContact) {
            personaItems.add(createItem(
                    3, "", watchId, VALID_DISPLAY).setNormalSort(4).setNormalStatus(VALID_DISPLAY));
        }
        // An outlinestatus of 2 leaves out cards 4 and 8; any other value includes both.
        if (outlinestatus != 2) {
            personaItems.add(createItem(
                    4, "org.brirevan.grade", watchId, INVALID_DISPLAY).setNormalSort(2).setNormalStatus(VALID_DISPLAY));
        }
        if (supportThirdApp) {
            personaItems.add(createItem(
                    5, "", watchId, VALID_DISPLAY).setNormalSort(3).setNormalStatus(VALID_DISPLAY));
        }
        // Below API level 30 the sport entry is card 7, shown by default. From API level 30 on it
        // is card 16, hidden by default.
        if(Build.VERSION.SDK_INT<30) {
            // sdk<30 使用旧的运动卡片
            personaItems.add(createItem(
                    7, "org.brirevan.sport", watchId, VALID_DISPLAY).setNormalSort(1).setNormalStatus(VALID_DISPLAY));
        } else {
            personaItems.add(createItem(16,
                    "org.brirevan.sport", watchId, INVALID_DISPLAY).setNormalSort(1).setNormalStatus(INVALID_DISPLAY));
        }

        if (outlinestatus != 2) {
            personaItems.add(createItem(
                    8, "com.brirevan.timememory", watchId, INVALID_DISPLAY).setNormalSort(5).setNormalStatus(VALID_DISPLAY));
        }
        sortItems(personaItems);
        return personaItems;
    }

    /**
     * Card 6 for the vlog package, created with INVALID_DISPLAY status and no normal sort or
     * status set.
     */
    public static PersonaItem getVlogItem(String watchId){
        return createItem(6,
                "com.brirevan.vlog", watchId, INVALID_DISPLAY);
    }

    /**
     * Card 9 has no package name and uses INVALID_DISPLAY status.
     */
    public static PersonaItem getActiveStarItem(String watchId){
        return createItem(9, "", watchId, INVALID_DISPLAY);
    }

    /**
     * Returns the same item as getVlogItem.
     */
    public static PersonaItem getVlogItemWithModuleSwitch(String watchId){
        return getVlogItem(watchId);
    }

    /**
     * 添加运动卡片
     * @param items1 卡片列表
     * @param watchId 手表wid
     */
    public static void addSportItem(List<PersonaItem> items1, String watchId) {
        // Appends three cards without sorting; the caller must sort if order matters. Cards 16 and
        // 7 share a package name but differ in online status and normalSort.
        items1.add(createItem(
                19, "com.brirevan.healthcheck", watchId, INVALID_DISPLAY).setNormalSort(2).setNormalStatus(VALID_DISPLAY));

        items1.add(createItem(16,
                "org.brirevan.sport", watchId, INVALID_DISPLAY).setNormalSort(8).setNormalStatus(INVALID_DISPLAY));
        items1.add(createItem(7,
                "org.brirevan.sport", watchId, VALID_DISPLAY).setNormalSort(10).setNormalStatus(INVALID_DISPLAY));
    }

    /**
     * 老系统的卡片列表
     * @param watchId 手表wid
     * @param supportThirdApp 是否支持第三方应用
     * @param supportContact 是否支持联系人
     * @return 卡片列表
     */
    public static List<PersonaItem> getPrimaryItems(String watchId, boolean supportThirdApp, boolean supportContact) {
        // Fixed card list for primary-OS devices, with normalSort running 1 to 13 in insertion
        // order. Only the first five cards get normal status 1. Cards 3 and 5 depend on the two
        // account flags, as in createNormalDatas, but here both get INVALID_DISPLAY as normal
        // status.
        List<PersonaItem> personaItems = new ArrayList<>();
        personaItems.add(createItem(10, "com.brirevan.timemanager", watchId, INVALID_DISPLAY).setNormalSort(1).setNormalStatus(1));
        personaItems.add(createItem(11, "com.brirevan.timemanager", watchId, INVALID_DISPLAY).setNormalSort(2).setNormalStatus(1));
        personaItems.add(createItem(12, "com.brirevan.timemanager", watchId, INVALID_DISPLAY).setNormalSort(3).setNormalStatus(1));
        personaItems.add(createItem(18 , "com.baicizhan.watch", watchId, INVALID_DISPLAY).setNormalSort(4).setNormalStatus(1));
        personaItems.add(createItem(15, "", watchId, INVALID_DISPLAY).setNormalSort(5).setNormalStatus(1));
        personaItems.add(createItem(16, "org.brirevan.sport", watchId, INVALID_DISPLAY).setNormalSort(6).setNormalStatus(INVALID_DISPLAY));
        if (supportThirdApp && supportContact) {
            personaItems.add(createItem(3, "", watchId, VALID_DISPLAY).setNormalSort(7).setNormalStatus(INVALID_DISPLAY));
        }
        personaItems.add(createItem(4 , "org.brirevan.grade", watchId, INVALID_DISPLAY).setNormalSort(8).setNormalStatus(INVALID_DISPLAY));
        if (supportThirdApp) {
            personaItems.add(createItem(5, "", watchId, INVALID_DISPLAY).setNormalSort(9).setNormalStatus(INVALID_DISPLAY));
        }
        personaItems.add(createItem(8, "com.brirevan.timememory", watchId, INVALID_DISPLAY).setNormalSort(10).setNormalStatus(INVALID_DISPLAY));
        personaItems.add(createItem(14, "", watchId, INVALID_DISPLAY).setNormalSort(11).setNormalStatus(INVALID_DISPLAY));
        personaItems.add(createItem(19, "com.brirevan.healthcheck", watchId, INVALID_DISPLAY).setNormalSort(12).setNormalStatus(INVALID_DISPLAY));

        personaItems.add(createItem(13, "", watchId, INVALID_DISPLAY).setNormalSort(13).setNormalStatus(INVALID_DISPLAY));

        // Sorting uses the saved order, so a user-arranged order overrides the insertion order
        // above.
        sortItems(personaItems);
        return personaItems;
    }


    /**
     * 包名变化监听
     *
     * @param action      状态
     * @param packageName 包名
     */
    public static void packageChange(String action, String packageName) {
        // Callbacks are looked up by exact package name. Actions other than package added or
        // removed reach no callback.
        LogUtil.d(TAG, "packageCallback:packageName=" + packageName
                + ",action:" + action);
        Set<PackageChangeCallback> packageCallbackSet = packageChangeMap.get(packageName);
        if (CollectionUtil.isEmpty(packageCallbackSet)) {
            return;
        }
        for (PackageChangeCallback callback : packageCallbackSet) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                callback.packageAdd(packageName);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                callback.packageRemove(packageName);
            }
        }
    }

    /**
     * 注册包名监听
     *
     * @param packageName 包名
     */
    public static void registerPackageCallback(String packageName, PackageChangeCallback packageChange) {
        // An empty package name or a null callback is ignored after a log line.
        if (TextUtils.isEmpty(packageName) || packageChange == null) {
            LogUtil.d(TAG, "register args is not available");
            return;
        }
        LogUtil.d(TAG, "registerPackageCallback:packageName=" + packageName);
        // The set for a package is created on first registration. The HashSet keeps one entry per
        // equal callback, so registering the same callback twice notifies it only once.
        Set<PackageChangeCallback> packageCallbackSet = packageChangeMap.get(packageName);
        if (packageCallbackSet == null) {
            packageCallbackSet = new HashSet<>();
            packageChangeMap.put(packageName, packageCallbackSet);
        }
        packageCallbackSet.add(packageChange);
    }

    /**
     * 取消包名监听
     *
     * @param packageName 包名
     */
    public static void unregisterPackageCallback(String packageName, PackageChangeCallback packageChange) {
        if (TextUtils.isEmpty(packageName) || packageChange == null) {
            LogUtil.d(TAG, "unregister args is not available");
            return;
        }
        // Only the callback is removed; an empty set stays in the map, and packageChange returns
        // early for it.
        Set<PackageChangeCallback> packageCallbackSet = packageChangeMap.get(packageName);
        if (packageCallbackSet != null) {
            packageCallbackSet.remove(packageChange);
        }
    }


    /**
     * 重排list并保存新顺序
     */
    public static List<PersonaItem> renewOrder(List<PersonaItem> baseItemList) {
        // Stores each item's index as both its sort and its saved order, then returns the same
        // list instance. Example: [card 5, card 3] saves card 5 at 0 and card 3 at 1, which
        // createItem and addSortId2Ttems read back later.
        if (CollectionUtil.isEmpty(baseItemList)) {
            return baseItemList;
        }
        for (int i = 0; i < baseItemList.size(); i++) {
            baseItemList.get(i).setSort(i);
            SpUtils.saveCardOrder(baseItemList.get(i).getCardid(), i);
        }
        return baseItemList;
    }
}
