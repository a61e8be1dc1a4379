/*
 * Fills list rows for one of three screens, fixed by the mode given to the constructor. Mode 0
 * shows bank rows inside a PayBankActivity, mode 1 shows bank rows inside an
 * InstallBankListActivity, and any other mode shows instalment rate rows inside an
 * InstallRateActivity. The caller must set host to the activity matching the mode before the list
 * asks for views, because getView casts it. Rows are recycled through a holder kept in the view
 * tag. selectedIndex picks the one row whose tick is shown.
 */
package bank.list;

import app.core.EventTracker;
import app.view.holder.ImageViewHolder;
import app.view.holder.TextViewHolder;
import base.BaseActivity;
import keys.TimeKey;
import options.LoadOptions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.lib.installpay.activity.InstallBankListActivity;
import com.fuiou.pay.lib.installpay.activity.InstallRateActivity;
import com.fuiou.pay.lib.model.BankModel;
import com.fuiou.pay.lib.model.RateModel;
import com.soldemex.android.R;

import java.util.ArrayList;

public final class BankListAdapter extends BaseAdapter {
	/**
	 * Being final keeps the layout and holder type constant for the adapter's life, so the holder
	 * cast on a recycled convertView always matches the one stored when it was inflated.
	 */
	public final int mode;
	public BaseActivity host;
	/**
	 * Raw list whose elements must be BankModel in modes 0 and 1 and RateModel otherwise; a null
	 * list counts as empty.
	 */
	public ArrayList items;

	/**
	 * Position whose tick is shown; a value outside the list, such as -1, shows no tick at all.
	 */
	public int selectedIndex;

	public BankListAdapter(int mode) {
		this.mode = mode;
	}
	/**
	 * Every branch returns the same thing: the list size, or 0 when items is null.
	 */
	public final int getCount() {
		switch(this.mode) {
		case 0:
			return this.items == null?0:this.items.size();
		case 1:
			return this.items == null?0:this.items.size();
		default:
			return this.items == null?0:this.items.size();
		}
	}
	/**
	 * Each call with a non-null element fires EventTracker.track(), and getView calls this too, so
	 * every bound row is tracked once per bind; with a non-null list an index out of range throws
	 * from ArrayList.get.
	 */
	public final Object getItem(int i) {
		switch(this.mode) {
		case 0:
			if (this.items != null && this.items.get(i) != null) {
				EventTracker.track();
			}
			return this.items == null ? null : this.items.get(i);
		case 1:
			if (this.items != null && this.items.get(i) != null) {
				EventTracker.track();
			}
			return this.items == null ? null : this.items.get(i);
		default:
			if (this.items != null && this.items.get(i) != null) {
				EventTracker.track();
			}
			return this.items == null ? null : this.items.get(i);
		}
	}
	/**
	 * The position is used as the id, so ids follow positions rather than items when the list
	 * changes.
	 */
	public final long getItemId(int i) {
		switch(this.mode) {
		case 0:
			return i;
		case 1:
			return i;
		default:
			return i;
		}
	}
	/** Fills a bank row's texts and shows the tick on the picked row. */
	private View bindBank(View view, BankModel bank, int i) {
		((TextView) view.findViewById(R.id.tv1)).setText(bank.name);
		((TextView) view.findViewById(R.id.tv2)).setText(bank.quota);
		((TextView) view.findViewById(R.id.tv3)).setText(bank.base);
		// INVISIBLE rather than GONE keeps the tick's space in the row, so rows stay the same
		// width whether picked or not.
		view.findViewById(R.id.checkImg).setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
		return view;
	}
	/**
	 * The host cast fails if it is not the activity matching the mode.
	 */
	public final View getView(int i, View convertView, ViewGroup viewGroup) {
		switch (this.mode) {
			case 0: {
				PayBankActivity activity = (PayBankActivity) this.host;
				BankItemHolder holder;
				View view;
				if (convertView == null) {
					view = View.inflate(activity, R.layout.fuiou_item_bank, null);
					holder = new BankItemHolder();
					holder.icon = view.findViewById(R.id.img);
					holder.badge = view.findViewById(R.id.img2);
					view.setTag(holder);
				} else {
					view = convertView;
					// The tag holds the holder type created for this mode, which is why the cast
					// is valid on reuse.
					holder = (BankItemHolder) convertView.getTag();
				}

				BankModel bank = (BankModel) this.getItem(i);
				// Both visibilities are reset on every bind so a recycled row carries no earlier
				// state.
				holder.badge.setVisibility(View.GONE);
				holder.icon.setVisibility(View.VISIBLE);

				LoadOptions request = new LoadOptions()
						.withKey(new TimeKey(System.currentTimeMillis()));
				// Glide.with(activity) ties the image request to the activity's lifecycle.
				Glide.with(activity).load(bank.iconUrl).into(holder.icon);
				return bindBank(view, bank, i);
			}

			case 1: {
				InstallBankListActivity activity = (InstallBankListActivity) this.host;
				ImageViewHolder holder;
				View view;
				if (convertView == null) {
					view = View.inflate(activity, R.layout.fuiou_item_bank, null);
					holder = new ImageViewHolder();
					holder.icon = view.findViewById(R.id.img);
					view.setTag(holder);
				} else {
					view = convertView;
					holder = (ImageViewHolder) convertView.getTag();
				}

				BankModel bank = (BankModel) this.getItem(i);
				Glide.with(activity).load(bank.iconUrl).into(holder.icon);
				return bindBank(view, bank, i);
			}

			default: {
				InstallRateActivity activity = (InstallRateActivity) this.host;
				TextViewHolder holder;
				View view;
				if (convertView == null) {
					view = View.inflate(activity, R.layout.fuiou_item_install_rate, null);
					holder = new TextViewHolder();
					holder.text = view.findViewById(R.id.stagesTv);
					view.setTag(holder);
				} else {
					view = convertView;
					holder = (TextViewHolder) convertView.getTag();
				}

				RateModel rate = (RateModel) this.getItem(i);
				holder.text.setText(rate.stages);
				((TextView) view.findViewById(R.id.rateTv)).setText(rate.rate);
				// Same INVISIBLE rule as bank rows: for selectedIndex 2, only the third rate row
				// shows its tick.
				view.findViewById(R.id.checkIv).setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
				return view;
			}
		}
	}
}
