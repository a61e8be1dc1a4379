/*
 * Single-method callback that receives one call's result as a string.
 */
package wap;

/** Takes the JSON answer to one call of the UnionPay WAP page's script. */
public interface WapCallback {
    void onResult(String result);
}
