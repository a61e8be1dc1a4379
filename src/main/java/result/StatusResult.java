/*
 * Reports a font provider query as a status code plus a value.
 */
package result;

/**
 * A font provider query's outcome: status 0 with the list of font file arrays in value, or status
 * 1 when the provider's certificates do not match the request.
 */
public final class StatusResult {
    public final int status;
    /**
     * Its type depends on status, so check status before casting.
     */
    public final Object value;

    public StatusResult(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}
