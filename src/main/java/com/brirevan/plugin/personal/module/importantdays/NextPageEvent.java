package com.brirevan.plugin.personal.module.importantdays;

/**
 * An EventBus event with no payload; ImportantDaysHolder handles it by turning its stack manager
 * to the next page.
 */
public class NextPageEvent {
}
