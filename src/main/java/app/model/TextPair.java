package app.model;

/**
 * setKey/getKey use the name field, and setValue/getValue use the path field.
 */
public class TextPair {
    private String path, name;

    public String getValue() {
        return path;
    }

    public String getKey() {
        return name;
    }

    public void setHint(String hint) {
    }

    public void setValue(String path) {
        this.path = path;
    }

    public void setKey(String name) {
        this.name = name;
    }
}
