/*
 * Shows the strings held in a buyNumListVO's showList as area_item rows, one row per entry.
 * Selection reports a position rather than a value, so callers resolve the chosen entry from the
 * buyNumListVO themselves.
 */
package com.syrerix.android.gamebuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.modle.buyNumListVO;

public class NumberAdapter extends BaseAdapter {

	buyNumListVO charge = null;
	Context context = null;
	LayoutInflater inflater;

	public NumberAdapter(Context context, buyNumListVO charge) {
		this.charge = charge;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return charge.showList.size();
	}

	@Override
	public Integer getItem(int pos) {
		// Returns the position as an Integer, e.g. 2 for the third row, not the showList entry.
		return new Integer(pos);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// Both branches set the label; a null convertView is the only case that inflates a new
		// row.
		if (view == null) {
			view = inflater.inflate(R.layout.area_item, null);
			TextView text = (TextView) view.findViewById(R.id.name);
			text.setText(charge.showList.get(index));
		} else {
			TextView text = (TextView) view.findViewById(R.id.name);
			text.setText(charge.showList.get(index));
		}

		return view;
	}

}
