package openid;

import android.os.IInterface;

/** The device's open-ID service (AIDL com.heytap.openid.IOpenID). */
public interface OpenIdService extends IInterface {
}
