/*
 * Lets a pay page's script hand data back when returning to the merchant.
 */
package payment;

/** Told by a pay page's script (prompt "Native.returnToMerchant") to go back to the merchant. */
public interface MerchantCallback {
    void returnToMerchant(String data);
}
