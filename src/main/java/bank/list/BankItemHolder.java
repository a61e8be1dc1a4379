/*
 * Holds a bank row's icon and badge image views, filled once when the row is inflated.
 */
package bank.list;

import android.widget.ImageView;

public final class BankItemHolder {
	public ImageView icon;
	public ImageView badge;
}
