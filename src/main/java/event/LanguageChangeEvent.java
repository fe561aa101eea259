package event;

/**
 * Posted on the event bus after the user picks another language, so open screens (Settings)
 * rebuild their texts.
 */
public class LanguageChangeEvent {
    private final int type;

    public LanguageChangeEvent(int type) {
        this.type = type;
    }
}
