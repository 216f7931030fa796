/*
 * Process-wide registry of listeners for IntegralChangeBean events; BaseInfoChange does the work,
 * and this subclass only supplies its log tag. Its single instance comes from the lazily
 * initialized holder class.
 */
package com.brirevan.plugin.personal.manager;

import com.brirevan.plugin.personal.bean.IntegralChangeBean;
import com.brirevan.plugin.personal.listenter.IOnChangeListener;

/**
 * @description 积分变化通知管理
 */

public class IntegralChangeManager extends BaseInfoChange<IntegralChangeBean, IOnChangeListener<IntegralChangeBean>> {

   public static final String TAG = "per_plugin_IntegralChangeManager";

   /**
    * Typed as raw BaseInfoChange, so generic calls through it are unchecked.
    */
   public static BaseInfoChange getInstance() {
      return SingleInstance.INSTANCE;
   }

   @Override
   public String getTag() {
      return TAG;
   }

   public static class SingleInstance {
      public static final BaseInfoChange INSTANCE = new IntegralChangeManager();
   }


}
