/*
 * Value type for a host and a port that can serve as a map key. host must be non-null, or equals
 * and hashCode throw.
 */
package app.core;

/** The server a connection goes to (OkHttp Address role): equal when host and port are. */
public final class Address {
    public final String host;
    public final int port;

    public Address(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Address && ((Address) other).host.equals(host) && ((Address) other).port == port;
    }

    @Override
    public int hashCode() {
        // Host "a" (hash 97) with port 80 gives 31*97+80 = 3087. The host comparison is
        // case-sensitive.
        return 31 * host.hashCode() + port;
    }

    @Override
    public String toString() {
        return "Address{" + host + ":" + port + "}";
    }
}
