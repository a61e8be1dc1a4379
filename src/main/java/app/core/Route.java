/*
 * Immutable value holding an address, a proxy and a socket address. It is compared and hashed by
 * all three fields but printed by socket address only.
 */
package app.core;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        // throw null raises NullPointerException, so a route never has a null socket address.
        // Address and proxy are not checked here, but equals and hashCode dereference them.
        if (socketAddress == null) {
            throw null;
        } else {
            this.address = address;
            this.proxy = proxy;
            this.socketAddress = socketAddress;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Route)) {
            return false;
        } else {
            Route otherRoute = (Route)other;
            return otherRoute.address.equals(this.address) && otherRoute.proxy.equals(this.proxy) && s7.Intrinsics.a(otherRoute.socketAddress, this.socketAddress);
        }
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31. The hash covers the same three fields as equals, so equal routes hash
        // alike.
        int result = 527 + this.address.hashCode();
        result = 31 * result + this.proxy.hashCode();
        result = 31 * result + this.socketAddress.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Route{" + this.socketAddress + "}";
    }
}
