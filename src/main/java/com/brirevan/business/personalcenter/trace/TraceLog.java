package com.brirevan.business.personalcenter.trace;

import android.os.Trace;

/**
 * Systrace sections around the personal center's start-up; focus marks the app's own sections.
 */
public class TraceLog {
    public static final String FOCUS = "PersonalCenterFocus";

    public static void begin(String section) {
        Trace.beginSection(section);
    }

    /**
     * Trace.endSection closes the innermost open section on this thread, and the name is not
     * checked, so calls must nest in order.
     */
    public static void end(String section) {
        Trace.endSection();
    }

    public static void beginFocus() {
        Trace.beginSection(FOCUS);
    }

    public static void endFocus() {
        Trace.endSection();
    }
}
