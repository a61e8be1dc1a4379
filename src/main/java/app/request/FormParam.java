package app.request;

import java.io.File;

/**
 * Both constructors leave file null; the no-argument one leaves every field null.
 */
public final class FormParam {
    public String name;
    public Object value;
    public File file;

    public FormParam(String key, Object value) {
        this.name = key;
        this.value = value;
    }

    public FormParam() {
    }
}
