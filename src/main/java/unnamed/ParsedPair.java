package unnamed;

import java.util.regex.Pattern;

/**
 * The two parts of a pending entry, split on "!".
 */
public final class ParsedPair {
    public static final Pattern PATTERN = Pattern.compile("!");

    public final String first;
    public final String second;

    public ParsedPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
