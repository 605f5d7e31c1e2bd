/*
 * Holds a mutable key and value string pair; both read as null until their setters run.
 */
package app.model;

public class TextPair {
    private String value, key;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setHint(String hint) {
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
