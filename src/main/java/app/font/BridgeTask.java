/*
 * Runs one deferred piece of work whose meaning is fixed by kind, reading its three untyped slots
 * differently per kind. Kind 0 runs a PendingCall and posts its result to a ResultCallback through
 * a Handler. Kind 1 carries out one command from a payment web page against the UPPayWapActivity
 * held by a WapBridgeHandler, choosing the command by the handler's action and parsing the String
 * payload as JSON where needed. Any other kind hands the payload and a String to a ScriptBridge.
 */
package app.font;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.unionpay.UPPayWapActivity;
import com.unionpay.utils.UPUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sign.PackageSignatures;
import sign.SignatureStore;
import app.task.DispatchRunnable;
import wap.WapBridgeHandler;
import wap.WapCallback;
import wap.WapParams;
import web.ScriptBridge;

public final class BridgeTask implements Runnable {

  /**
   * These are untyped slots whose meaning depends on kind: for kind 0 they are a PendingCall, a
   * ResultCallback and a Handler; for kind 1 a WapBridgeHandler, a String argument and a
   * WapCallback; otherwise a ScriptBridge, the value to deliver and a String.
   */
  public Object target;
  public Object payload;
  public Object callback;
  /**
   * Fixed at construction, while the three slots stay public and can be reassigned before run.
   */
  public final int kind;

  /**
   * Leaves every slot null with kind 0, so target, payload and callback have to be assigned before
   * run casts and uses them.
   */
  public BridgeTask() {
    kind = 0;
  }

  public BridgeTask(
      Object target, Object payload, int kind, Object callback) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        Object result = null;
        try {
          // Any exception from the call is dropped and leaves result null, so the callback is
          // still posted, with null.
          result = ((PendingCall) this.target).call();
        } catch (Exception e) {
        }
        ResultCallback resultCallback = (ResultCallback) this.payload;
        ((Handler) this.callback).post(new DispatchRunnable(5, resultCallback, result));
        return;
      }
      case 1: {
        WapBridgeHandler bridgeHandler = (WapBridgeHandler) this.target;
        // A null handler makes the task do nothing, and no WapCallback is answered.
        if (bridgeHandler != null) {
          String arg = (String) this.payload;
          WapCallback wapCallback = (WapCallback) this.callback;
          // Apart from actions 0 and 2, which only finish the activity, and the launch paths of
          // action 5, every branch answers the WapCallback when one is given, with code "0" and
          // "success" or code "1" and an error message.
          switch (bridgeHandler.action) {
            case 0:
              bridgeHandler.activity.finish();
              break;
            case 1: {
              try {
                JSONObject json = new JSONObject(arg);
                String resultCode = "";
                String resultData = "";
                // Missing keys make get throw and non-string values fail the cast; both land in
                // this inner catch, which reports the message and leaves the switch before the
                // activity is called. The outer catch covers text that is not a JSON object.
                try {
                  resultCode = (String) json.get("resultCode");
                  resultData = (String) json.get("resultData");
                } catch (Exception e) {
                  if (wapCallback != null) {
                    wapCallback.onResult(UPPayWapActivity.d("1", e.getMessage(), null));
                  }
                  break;
                }
                UPPayWapActivity activity = bridgeHandler.activity;
                int wapState = UPPayWapActivity.i;
                // The activity receives the two values only after both were read successfully.
                activity.c(resultCode, resultData);
                if (wapCallback != null) {
                  wapCallback.onResult(UPPayWapActivity.d("0", "success", null));
                }
              } catch (Exception e) {
                if (wapCallback != null) {
                  wapCallback.onResult(UPPayWapActivity.d("1", e.getMessage(), null));
                }
              }
              break;
            }
            case 2:
              bridgeHandler.activity.finish();
              break;
            case 3: {
              UPPayWapActivity activity = bridgeHandler.activity;
              try {
                JSONObject json = new JSONObject(arg);
                String url = "";
                String title = "";
                try {
                  url = (String) json.get("url");
                  title = (String) json.get("title");
                } catch (Exception e) {
                  if (wapCallback != null) {
                    wapCallback.onResult(UPPayWapActivity.d("1", e.getMessage(), null));
                  }
                  break;
                }
                // The new page is another UPPayWapActivity started with these extras, carrying
                // over the current activity's actionType value.
                Bundle bundle = new Bundle();
                bundle.putString("waptype", "new_page");
                bundle.putString("magic_data", "");
                bundle.putString("wapurl", url);
                bundle.putString("waptitle", title);
                bundle.putString("actionType", activity.f);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(activity, UPPayWapActivity.class);
                activity.startActivity(intent);
                if (wapCallback != null) {
                  wapCallback.onResult(UPPayWapActivity.d("0", "success", null));
                }
              } catch (Exception e) {
                if (wapCallback != null) {
                  wapCallback.onResult(UPPayWapActivity.d("1", e.getMessage(), null));
                }
              }
              break;
            }
            case 4: {
              try {
                JSONArray packages = new JSONArray(arg);
                // An empty array is rejected with "Parameter error" before any package is looked
                // up.
                if (packages.length() <= 0) {
                  if (wapCallback != null) {
                    wapCallback.onResult(UPPayWapActivity.d("1", "Parameter error", null));
                  }
                  break;
                }
                // Maps each packageName to "0" or "1"; a name listed twice keeps the state of its
                // last entry, since put replaces. A missing field in any entry makes getString
                // throw, so the whole request fails with an error result instead of returning
                // partial states.
                JSONObject states = new JSONObject();
                for (int index = 0; index < packages.length(); index++) {
                  JSONObject entry = packages.getJSONObject(index);
                  String packageName = entry.getString("packageName");
                  String packageSign = entry.getString("packageSign");
                  String supportVersion = entry.getString("supportVersion");
                  Context context = bridgeHandler.activity;
                  SignatureStore store = PackageSignatures.shared;
                  // "1" only when the package is installed, recent enough and signed as expected
                  String state = "0";
                  if (!TextUtils.isEmpty(packageName)
                      && !TextUtils.isEmpty(packageSign)
                      && !TextUtils.isEmpty(supportVersion)) {
                    // Stays 0 when the package is not installed.
                    int versionCode = 0;
                    if (!TextUtils.isEmpty(packageName)) {
                      try {
                        PackageInfo installed = context.getPackageManager().getPackageInfo(packageName, 0);
                        if (installed != null) {
                          versionCode = installed.versionCode;
                        }
                      } catch (Exception e) {
                      }
                    }
                    // An unparsable supportVersion keeps minVersion at Integer.MAX_VALUE so the
                    // version test fails for any lower version code. Example: supportVersion "120"
                    // with installed versionCode 118 gives 118 >= 120 false, so the state stays
                    // "0".
                    int minVersion = Integer.MAX_VALUE;
                    try {
                      minVersion = Integer.valueOf(supportVersion, 10);
                    } catch (Exception e) {
                    }
                    PackageInfo packageInfo = null;
                    try {
                      PackageManager packageManager = context.getPackageManager();
                      if (packageManager != null && !TextUtils.isEmpty(packageName)) {
                        packageInfo = packageManager.getPackageInfo(packageName, 0);
                      }
                    } catch (Exception e) {
                      packageInfo = null;
                    }
                    if (packageInfo != null && versionCode >= minVersion) {
                      boolean signatureMatches;
                      try {
                        // Compared ignoring case, so hex digits in either case match; an exception
                        // from the lookup counts as a mismatch.
                        signatureMatches = packageSign.equalsIgnoreCase(
                            PackageSignatures.getSignature(context, packageName, "SHA256"));
                      } catch (Exception e) {
                        signatureMatches = false;
                      }
                      if (signatureMatches) {
                        state = "1";
                      }
                    }
                  }
                  states.put(packageName, state);
                }
                if (wapCallback != null) {
                  wapCallback.onResult(UPPayWapActivity.e("success", states));
                }
              } catch (Exception e) {
                if (wapCallback != null) {
                  wapCallback.onResult(UPPayWapActivity.d("1", e.getMessage(), null));
                }
              }
              break;
            }
            case 5: {
              UPPayWapActivity activity = bridgeHandler.activity;
              try {
                // Stored on the activity before parsing, so it is set even when the arguments turn
                // out to be invalid.
                activity.h = wapCallback;
                JSONObject json = new JSONObject(arg);
                String packageName = json.getString("packageName");
                String type = json.getString("type");
                // optString yields "" for absent keys, so missing openParams or payData fall into
                // the emptiness checks instead of throwing; packageName and type are required and
                // throw when missing.
                String openParams = json.optString("openParams");
                String payData = json.optString("payData");
                // Type "0" opens the pay activity inside packageName with payData, and type "2"
                // opens openParams as a URI, limited to packageName when one is given; both use
                // request code 1 and report nothing here after launching.
                if ("0".equals(type)) {
                  if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(payData)) {
                    Intent intent = new Intent();
                    intent.setClassName(packageName, "com.unionpay.uppay.PayActivity");
                    intent.putExtra("paydata", payData);
                    int wapState = UPPayWapActivity.i;
                    intent.putExtra("ex_mode", activity.e);
                    activity.startActivityForResult(intent, 1);
                    break;
                  }
                  if (wapCallback == null) {
                    break;
                  }
                } else if ("2".equals(type)) {
                  if (!TextUtils.isEmpty(openParams)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(openParams));
                    if (!TextUtils.isEmpty(packageName)) {
                      intent.setPackage(packageName);
                    }
                    activity.startActivityForResult(intent, 1);
                    break;
                  }
                  if (wapCallback == null) {
                    break;
                  }
                } else if (wapCallback == null) {
                  break;
                }
                // Reached for any other type, or when the fields a type needs are empty.
                wapCallback.onResult(UPPayWapActivity.d("1", "Parameter error", null));
              } catch (Exception e) {
                if (wapCallback != null) {
                  wapCallback.onResult(UPPayWapActivity.d("1", e.getMessage(), null));
                }
              }
              break;
            }
            case 6: {
              // The text built by WapParams.create is returned as the data of the success result.
              String data = WapParams.create(bridgeHandler.activity, true, "");
              if (wapCallback != null) {
                wapCallback.onResult(UPPayWapActivity.d("0", "success", data));
              }
              break;
            }
            case 7:
              try {
                JSONObject json = new JSONObject(arg);
                // Each key/value pair is passed on separately, value first and key second; if one
                // fails partway, pairs already passed stay applied and an error is reported.
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                  String key = keys.next();
                  UPUtils.c(bridgeHandler.activity, json.getString(key), key);
                }
                if (wapCallback != null) {
                  wapCallback.onResult(UPPayWapActivity.d("0", "success", null));
                }
              } catch (Exception e) {
                if (wapCallback != null) {
                  wapCallback.onResult(UPPayWapActivity.d("1", e.getMessage(), null));
                }
              }
              break;
            case 8: {
              String data = UPUtils.a(bridgeHandler.activity, arg);
              if (wapCallback != null) {
                wapCallback.onResult(UPPayWapActivity.d("0", "success", data));
              }
              break;
            }
            case 9: {
              SharedPreferences.Editor editor =
                  bridgeHandler.activity.getSharedPreferences("UnionPayPluginEx.pref", 0).edit();
              editor.remove(arg);
              editor.commit();
              if (wapCallback != null) {
                wapCallback.onResult(UPPayWapActivity.d("0", "success", null));
              }
              break;
            }
            default: {
              // parseBoolean is true only for "true" in any letter case; any other text, or null,
              // hides the view with GONE.
              boolean visible = Boolean.parseBoolean(arg);
              View view = bridgeHandler.activity.g;
              if (view != null) {
                view.setVisibility(!visible ? View.GONE : View.VISIBLE);
              }
              if (wapCallback != null) {
                wapCallback.onResult(UPPayWapActivity.d("0", "success", null));
              }
              break;
            }
          }
        }
        return;
      }
      default:
        try {
          // Lets the checked exception be caught even if the call does not declare it
          if (false) {
            throw (JSONException) null;
          }
          ((ScriptBridge) this.target).deliver(this.payload, (String) this.callback);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return;
    }
  }
}
