/*
 * Single-value event posted through EventBus.putAddReminderEvent.
 */
package com.velvotia.serveturelibrary.eventBus.provider;

/**
 * The pre-shift reminder setting has changed; enabled is its new value.
 */
public class AddReminderEvent {
    /**
     * A public final field is read directly; there is no getter.
     */
    public final boolean enabled;

    public AddReminderEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
