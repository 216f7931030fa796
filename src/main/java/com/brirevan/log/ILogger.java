package com.brirevan.log;

/**
 * Log levels, lowest first.
 */
public interface ILogger {

    enum Level {
        /**
         * The order is the rank: LogConfig compares ordinals, so a new level must go in its place.
         */
        Verbose, Debug, Info, Warn, Error
    }
}
