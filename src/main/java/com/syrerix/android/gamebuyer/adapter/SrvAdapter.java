/*
 * Lists the game servers in a gameSrvVOs holder, one area_item row per gameSrvVO showing its name.
 * getItem hands back the gameSrvVO at a position, so the chosen server can be read straight from
 * the adapter.
 */
package com.syrerix.android.gamebuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.modle.gameSrvVOs;

public class SrvAdapter extends BaseAdapter {

	gameSrvVOs srv = null;
	Context context = null;
	LayoutInflater inflater;

	public SrvAdapter(Context context, gameSrvVOs srv) {
		this.srv = srv;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count tracks srv.list as it is at call time.
		return srv.list.size();
	}

	@Override
	public gameSrvVOs.gameSrvVO getItem(int pos) {
		return srv.list.get(pos);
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
			text.setText(srv.list.get(index).name);
		} else {
			TextView text = (TextView) view.findViewById(R.id.name);
			text.setText(srv.list.get(index).name);
		}

		return view;
	}

}
