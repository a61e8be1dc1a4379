/*
 * Builds an OkHttp MultipartBody from a boundary, a content type and the parts in their given
 * order, hands it to HttpBody, and keeps the part list.
 */
package app.core;

import java.util.List;

import app.bytes.ByteText;
import okhttp3.MultipartBody;

/**
 * A multipart body: the parts (MultipartBody.Part) in order, split by the boundary.
 */
public final class MultipartForm extends HttpBody {
    public static final ContentType FORM = new ContentType(MultipartBody.FORM);

    public final List parts;

    public MultipartForm(ByteText boundary, ContentType type, List parts) {
        // build is static because Java requires super to come first; each list entry must be a
        // MultipartBody.Part or the cast throws, and the boundary's bytes are decoded as UTF-8.
        super(build(boundary, type, parts));
        this.parts = parts;
    }

    private static MultipartBody build(ByteText boundary, ContentType type, List parts) {
        MultipartBody.Builder builder = new MultipartBody.Builder(boundary.bytes.utf8()).setType(type.mediaType);
        for (Object part : parts) {
            builder.addPart((MultipartBody.Part) part);
        }
        return builder.build();
    }
}
