/*
 * Rows start empty and are replaced through setData, which only swaps them without
 * notifyDataSetChanged, so the caller refreshes the list itself.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briderel.caipiao.R;
import com.briderel.model.BankCardListBean;
import com.briderel.util.PublicMethod;

import java.util.List;

/**
 * The user's quick-pay cards: bank and the card number's last four digits.
 */
public class BankCardListAdapter extends ListBaseAdapter<BankCardListBean> {
	public BankCardListAdapter(Context context) {
		super(context, null);
	}

	public void setData(List<BankCardListBean> list) {
		setRows(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled views are reused as they are; each bind rewrites both text fields, so no
			// earlier card remains.
			convertView = LayoutInflater.from(context).inflate(R.layout.bank_card_list_item, parent, false);
		}
		BankCardListBean card = list.get(position);
		((TextView) convertView.findViewById(R.id.bankCardName)).setText(card.getBankName());
		String cardNo = card.getBankCardNo();
		((TextView) convertView.findViewById(R.id.bankCardNo)).setText(
				cardNo == null ? "" : PublicMethod.maskMiddle(cardNo, 0, Math.min(4, cardNo.length())));
		return convertView;
	}
}
