/*
 * Holds the active log settings in one static field. Every Builder.build replaces that field and
 * LogUtil reads it on each call. A builder collects options, and the constructor reduces them to
 * three values: console on or off, the lowest level allowed, and a module prefix.
 */
package com.brirevan.log;

/**
 * What the app logs: set once at start through {@link #builder()}.
 */
public final class LogConfig {

    /**
     * A default exists from class load, so logging works before any setup: console on, Debug and
     * above.
     */
    private static volatile LogConfig current = new Builder().build(Builder.BuildMode.Android);

    private final boolean printConsole;
    private final ILogger.Level level;
    private final String tagPrefix;

    private LogConfig(Builder builder) {
        printConsole = builder.printConsole;
        // A debug build lets every level through and ignores saveLevel. For example, saveLevel
        // Warn with isDebugVersion(true) still logs Debug.
        level = builder.isDebugVersion ? ILogger.Level.Verbose : builder.saveLevel;
        // A null module becomes an empty prefix, so getModule never returns null.
        tagPrefix = builder.module == null ? "" : builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    static LogConfig get() {
        return current;
    }

    boolean allows(ILogger.Level l) {
        // Needs console output on and a level at or above the threshold in ILogger.Level order.
        // For example, threshold Info passes Warn (3 >= 2) but not Debug (1).
        return printConsole && l.ordinal() >= level.ordinal();
    }

    public String getModule() {
        return tagPrefix;
    }

    public static final class Builder {

        public enum BuildMode {
            Android
        }

        private boolean printConsole = true;
        private boolean saveLog;
        private String module;
        private String appName;
        /**
         * Debug unless set. With isDebugVersion(false) this is the lowest level logged.
         */
        private ILogger.Level saveLevel = ILogger.Level.Debug;
        private boolean isDebugVersion;

        public Builder isPrintConsole(boolean printConsole) {
            this.printConsole = printConsole;
            return this;
        }

        public Builder saveLog(boolean saveLog) {
            this.saveLog = saveLog;
            return this;
        }

        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setSaveLevel(ILogger.Level level) {
            this.saveLevel = level;
            return this;
        }

        public Builder isDebugVersion(boolean debug) {
            this.isDebugVersion = debug;
            return this;
        }

        public LogConfig build(BuildMode mode) {
            LogConfig config = new LogConfig(this);
            // Each build becomes the current config, even one from a throwaway builder. The write
            // is volatile, so other threads see it on their next log call.
            current = config;
            return config;
        }
    }
}
