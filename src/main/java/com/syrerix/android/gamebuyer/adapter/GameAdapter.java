/*
 * Feeds a list of GameItem entries to a list view, one GameItemView row per item, each filled
 * through setShow. The list given to the constructor replaces the default empty one and is read
 * directly by getCount and getView.
 */
package com.syrerix.android.gamebuyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.modle.GameItem;
import com.syrerix.android.gamebuyer.views.GameItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameAdapter extends BaseAdapter {
	List<String> nameList = new ArrayList<String>();
	HashMap<String, List<GameItem>> hashMap = new HashMap<String, List<GameItem>>();
	List<GameItem> listAll = new ArrayList<GameItem>();
	public Context context = null;

	public GameAdapter(Context context,List<GameItem> list) {
		this.listAll = list;
		this.context=context;
	}

	public int getCount() {

		return listAll.size();
	}

	/**
	 * Returns the item's pdtId string rather than the GameItem, so a caller looking up by position
	 * receives the product id.
	 */
	public String getItem(int position) {
		return listAll.get(position).pdtId;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int pos, View view, ViewGroup parent) {
		if (view == null) {
			// The casts below rely on game_item's root view being a GameItemView; a reused view is
			// refilled with the item at pos.
			view = GameItemView.inflate(context, R.layout.game_item,null);
			((GameItemView) view).setShow(listAll.get(pos));
		}else{
			((GameItemView) view).setShow(listAll.get(pos));
		}
		return view;
	}
}
