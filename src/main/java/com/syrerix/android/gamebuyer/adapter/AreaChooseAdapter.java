/*
 * Supplies area choices from an areaVOs holder: each row is an area_item layout whose name
 * TextView shows one areaVO's name. Positions map one to one onto area.list indices, so position 0
 * is the first area in the list.
 */
package com.syrerix.android.gamebuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.modle.areaVO;
import com.syrerix.android.gamebuyer.modle.areaVOs;

public class AreaChooseAdapter extends BaseAdapter {

	areaVOs area = null;
	Context context = null;
	LayoutInflater inflater;

	public AreaChooseAdapter(Context context, areaVOs area) {
		this.area = area;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return area.list.size();
	}

	@Override
	public areaVO getItem(int pos) {
		// Returns the areaVO itself, so a selection listener can get the chosen area from the
		// adapter by position.
		return area.list.get(pos);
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
			text.setText(area.list.get(index).name);
		} else {
			TextView text = (TextView) view.findViewById(R.id.name);
			text.setText(area.list.get(index).name);
		}

		return view;
	}

}
