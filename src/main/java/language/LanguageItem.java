/*
 * An immutable name and code pair. The adapters mark a row by comparing only the code with equals,
 * so two items sharing a code are marked together.
 */
package language;

/**
 * A language offered in the pickers: the name shown and the code that LanguageManager saves.
 */
public class LanguageItem {
    private final String name;
    private final String code;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
