package app.permission;

/**
 * EventBus event of the state code: 2 state not applied, 3 set, 4 video resources ready,
 * 5 cancelled, 6 like failed.
 */
public class StateChangeEvent {
    /**
     * Kept as given; values outside 2..6 are not checked.
     */
    private final int eventType;

    public StateChangeEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        return "StateChangeEvent{" + eventType + "}";
    }
}
