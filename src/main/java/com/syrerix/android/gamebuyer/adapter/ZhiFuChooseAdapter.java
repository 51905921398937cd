/*
 * Presents the charge types in a chargeTypeVOs holder as area_item rows, each showing one
 * chargeTypeVO's name. The position of a row equals its index in charge.list, and getItem returns
 * that chargeTypeVO, so the choice is read back by position.
 */
package com.syrerix.android.gamebuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.modle.chargeTypeVO;
import com.syrerix.android.gamebuyer.modle.chargeTypeVOs;

public class ZhiFuChooseAdapter extends BaseAdapter {

	chargeTypeVOs charge = null;
	Context context = null;
	LayoutInflater inflater;

	public ZhiFuChooseAdapter(Context context, chargeTypeVOs charge) {
		this.charge = charge;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Depends on charge.list being set; an empty list gives zero rows.
		return charge.list.size();
	}

	@Override
	public chargeTypeVO getItem(int pos) {
		return charge.list.get(pos);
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
			text.setText(charge.list.get(index).name);
		} else {
			TextView text = (TextView) view.findViewById(R.id.name);
			text.setText(charge.list.get(index).name);
		}

		return view;
	}

}
