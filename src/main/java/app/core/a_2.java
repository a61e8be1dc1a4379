package app.core;

/** The server a connection goes to (OkHttp Address role): equal when host and port are. */
public final class a_2 {
    public final String host;
    public final int port;

    public a_2(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && ((a_2) other).host.equals(host) && ((a_2) other).port == port;
    }

    @Override
    public int hashCode() {
        return 31 * host.hashCode() + port;
    }

    @Override
    public String toString() {
        return "Address{" + host + ":" + port + "}";
    }
}
