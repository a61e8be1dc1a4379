/*
 * Builds named form-data parts through OkHttp's MultipartBody.Part.createFormData, with any
 * HttpBody as the part's content.
 */
package app.callback;

import app.core.HttpBody;
import okhttp3.MultipartBody;

/**
 * Parts of a multipart form.
 */
public final class MultipartParts {
    private MultipartParts() {
    }

    /** A form-data part named name; fileName null makes it a plain field. */
    public static MultipartBody.Part createPart(String name, String fileName, HttpBody body) {
        return MultipartBody.Part.createFormData(name, fileName, body);
    }
}
