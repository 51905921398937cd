/*
 * Lists HistoryItem orders in CXItemView rows and loads each row's picture in the background.
 * getView records in mViewToUserMap which order each view now shows, then setImageView either
 * applies a cached bitmap or starts one download thread per order id. When a download finishes,
 * the thread caches the bitmap by orderId and, on the UI thread, sets it on every view still
 * mapped to that order. onRelease recycles the cached bitmaps.
 */
package com.syrerix.android.gamebuyer.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrerix.android.gamebuyer.R;
import com.syrerix.android.gamebuyer.lib.WebApi;
import com.syrerix.android.gamebuyer.modle.HistoryItem;
import com.syrerix.android.gamebuyer.views.CXItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HistoryAdapter extends BaseAdapter {
	public List<HistoryItem> goodsList = null;
	Activity context = null;
	HashMap<String, CXItemView> hashView = new HashMap<String, CXItemView>();
	/**
	 * Order ids whose download has been started, so each id is fetched at most once; an id whose
	 * download returns null stays here and is not fetched again.
	 */
	List<String> loadedImageList = new ArrayList<String>();
	/**
	 * Bitmaps by orderId, written by download threads and read on the UI thread, hence the
	 * concurrent map.
	 */
	ConcurrentHashMap<String, Bitmap> mBitMapCache = new ConcurrentHashMap<String, Bitmap>();
	HashMap<View, HistoryItem> viewHash = new HashMap<View, HistoryItem>();
	WebApi lib = null;

	/**
	 * The order each row view currently shows, overwritten on every bind, so a view rebound from
	 * order A to order B is found only under B.
	 */
	public ConcurrentHashMap<View, String> mViewToUserMap = new ConcurrentHashMap<View, String>();

	public HistoryAdapter(List<HistoryItem> modle, Activity context) {
		this.goodsList = modle;
		this.context = context;
		lib = new WebApi();
	}

	@Override
	public int getCount() {

		return goodsList.size();
	}

	@Override
	public HistoryItem getItem(int pos) {
		return goodsList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		HistoryItem goods = goodsList.get(index);

		GoodItemViewHoder holder;

		if (view == null) {
			holder = new GoodItemViewHoder();
			view = CXItemView.inflate(context, R.layout.cx_item);
			holder.goodimg = ((CXItemView) view).imageView;
			view.setTag(holder);
		} else {
			holder = (GoodItemViewHoder) view.getTag();
			// Clears the previous order's picture so a recycled row shows no image until its own
			// arrives.
			holder.goodimg.setImageBitmap(null);
		}
		mViewToUserMap.put(view, goods.orderId);
		((CXItemView) view).setShow(goods);
		setImageView(holder, goods);
		viewHash.put(view, goods);

		return view;
	}

	private void setImageView(GoodItemViewHoder holder, HistoryItem info) {
		String id = info.orderId;
		Bitmap img = mBitMapCache.get(id);
		if (img != null) {
			holder.goodimg.setImageBitmap(img);
		} else {
			if (!loadedImageList.contains(id)) {
				(new SyncGoodsPicThread(holder, info, lib)).start();
				loadedImageList.add(id);
			}
		}
	}

	public class SyncGoodsPicThread extends Thread {
		GoodItemViewHoder hodler = null;
		HistoryItem good = null;
		Bitmap bitmap = null;
		WebApi lib = null;

		SyncGoodsPicThread(GoodItemViewHoder holder, HistoryItem good, WebApi lib) {
			hodler = holder;
			this.good = good;
			this.lib = lib;
		}

		@Override
		public void run() {
			// The network fetch runs on this background thread; a null result leaves the cache and
			// the rows untouched.
			bitmap = lib.getBitmap(good.SmallImgUrl);

			if (bitmap == null)
				return;
			mBitMapCache.put(good.orderId, bitmap);

			// Apply the loaded image to every view currently showing this order
			context.runOnUiThread(new Runnable() {
				public void run() {
					Iterator<Map.Entry<View, String>> iter = mViewToUserMap.entrySet().iterator();
					View tempview = null;
					while (iter.hasNext()) {
						Map.Entry<View, String> row = iter.next();
						// Matching on the current mapping rather than the captured holder means a
						// row rebound to another order is skipped and keeps its new picture.
						if (good.orderId.equals(row.getValue())) {
							tempview = row.getKey();
							if (tempview != null) {
								GoodItemViewHoder holder = (GoodItemViewHoder) tempview.getTag();

								holder.goodimg.setImageBitmap(bitmap);
								holder.goodimg.postInvalidate();
							}
						}
					}

				}
			});
		}
	}

	public class GoodItemViewHoder {
		ImageView goodimg = null;

	}

	/**
	 * Recycles each cached bitmap but leaves its entry in the map.
	 */
	public void onRelease() {
		Set<String> set = mBitMapCache.keySet();
		for (String name : set) {
			mBitMapCache.get(name).recycle();
		}
	}
}
