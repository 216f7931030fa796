/*
 * Holds two integer module-switch identifiers as interface constants.
 */
package com.brirevan.plugin.personal.constants;

public interface ModuleSwitch {

    public int MODULE_SUPPORT_SELF_SHOW = 2863;

    public int MODULE_QCH_PLUG = 2951;
}
