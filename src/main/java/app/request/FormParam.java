package app.request;

import java.io.File;

/**
 * Both constructors leave file null; the no-argument one leaves every field null. For a file
 * part, value is the file name sent with it.
 */
public final class FormParam {
    public String key;
    public Object value;
    public File file;

    public FormParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public FormParam() {
    }
}
