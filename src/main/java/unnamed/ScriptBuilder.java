package unnamed;

/**
 * Joins the pieces of a script that is run in the WebView.
 */
public final class ScriptBuilder {

    public static String concat(String head, String value, String tail) {
        return head + value + tail;
    }
}
