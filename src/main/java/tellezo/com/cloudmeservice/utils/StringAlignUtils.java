package tellezo.com.cloudmeservice.utils;

/**
 * A line width and an alignment for receipt text.
 */
public class StringAlignUtils {

    public enum Alignment {LEFT, CENTER, RIGHT}

    private final int maxChars;
    private final Alignment alignment;

    public StringAlignUtils(int maxChars, Alignment alignment) {
        this.maxChars = maxChars;
        this.alignment = alignment;
    }
}
