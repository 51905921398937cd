/*
 * Turns an accountTypeVOs holder into rows for a list or spinner, one row per entry of
 * accountType.list. Each row is inflated from the area_item layout and shows the entry's name in
 * its name TextView. The list is read directly on every call, so the count and labels follow
 * whatever it holds when the view asks.
 */
package com.syrerix.android.gamebuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.modle.accountTypeVO;
import com.syrerix.android.gamebuyer.modle.accountTypeVOs;

public class AcountTypeAdapter extends BaseAdapter {

	accountTypeVOs accountType = null;
	Context context = null;
	LayoutInflater inflater;

	public AcountTypeAdapter(Context context, accountTypeVOs accountType) {
		this.accountType = accountType;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null accountType or list throws NullPointerException here, before any row is built.
		return accountType.list.size();
	}

	@Override
	public accountTypeVO getItem(int pos) {
		return accountType.list.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.area_item, null);
			TextView text = (TextView) view.findViewById(R.id.name);
			text.setText(accountType.list.get(index).name);
		} else {
			TextView text = (TextView) view.findViewById(R.id.name);
			text.setText(accountType.list.get(index).name);
		}

		return view;
	}
}
