/*
 * Lists InitHistoryItem orders in InitHistoryView rows built from init_item, loading each row's
 * logo image off the UI thread. Binding a row stores its view-to-order mapping, then either shows
 * the bitmap cached for that orderId or starts a single download for it. The download caches the
 * result and posts to the UI thread, which walks mViewToUserMap and sets the bitmap on every view
 * mapped to that order at that moment. onRelease recycles the cached bitmaps.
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
import com.syrerix.android.gamebuyer.modle.InitHistoryItem;
import com.syrerix.android.gamebuyer.views.CXItemView;
import com.syrerix.android.gamebuyer.views.InitHistoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InitAdapter extends BaseAdapter {
	public List<InitHistoryItem> goodsList = null;
	Activity context = null;
	HashMap<String, CXItemView> hashView = new HashMap<String, CXItemView>();
	/**
	 * Order ids with a download already started; checked so scrolling back to a row does not start
	 * a second thread for the same id, even while the first is still running.
	 */
	List<String> loadedImageList = new ArrayList<String>();
	/**
	 * Logo bitmaps by orderId, filled by download threads and read during binding on the UI
	 * thread.
	 */
	ConcurrentHashMap<String, Bitmap> mBitMapCache = new ConcurrentHashMap<String, Bitmap>();
	HashMap<View, InitHistoryItem> viewHash = new HashMap<View, InitHistoryItem>();
	WebApi lib = null;

	/**
	 * Maps each row view to the order it now shows; a recycled view's entry is overwritten when it
	 * is rebound.
	 */
	public ConcurrentHashMap<View, String> mViewToUserMap = new ConcurrentHashMap<View, String>();

	public InitAdapter(List<InitHistoryItem> modle,Activity context) {
		this.goodsList = modle;
		this.context=context;
		lib = new WebApi();
	}

	@Override
	public int getCount() {
		
		return goodsList.size();
	}

	@Override
	public InitHistoryItem getItem(int pos) {
		return goodsList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		InitHistoryItem goods = goodsList.get(index);

		GoodItemViewHoder holder;

		if (view == null) {
			holder = new GoodItemViewHoder();
			view = InitHistoryView.inflate(context, R.layout.init_item);
			holder.goodimg = ((InitHistoryView) view).imageView;
			view.setTag(holder);
		} else {
			holder = (GoodItemViewHoder) view.getTag();
			// A reused row still holds the last order's logo, so it is blanked before the new
			// order's image is looked up.
			holder.goodimg.setImageBitmap(null);
		}
		mViewToUserMap.put(view, goods.orderId);
		((InitHistoryView) view).setShow(goods);
		setImageView(holder, goods);
		viewHash.put(view, goods);

		return view;
	}

	private void setImageView(GoodItemViewHoder holder, InitHistoryItem info) {
		String id = info.orderId;
		Bitmap img = mBitMapCache.get(id);
		if (img != null) {
			holder.goodimg.setImageBitmap(img);
		} else {
			// With no cached bitmap and no download started, one thread is started and the id is
			// recorded; if a download is running or returned null, the row stays blank.
			if (!loadedImageList.contains(id)) {
				(new SyncGoodsPicThread(holder, info, lib)).start();
				loadedImageList.add(id);
			}
		}
	}

	public class SyncGoodsPicThread extends Thread {
		GoodItemViewHoder hodler = null;
		InitHistoryItem good = null;
		Bitmap bitmap = null;
		WebApi lib = null;

		SyncGoodsPicThread(GoodItemViewHoder holder, InitHistoryItem good, WebApi lib) {
			hodler = holder;
			this.good = good;
			this.lib = lib;
		}

		@Override
		public void run() {
			// Fetches logoImgUrl; on null the method returns before caching or touching any view.
			bitmap = lib.getBitmap(good.logoImgUrl);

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
						// Only views whose current mapping equals this order get the bitmap, so if
						// a row moved from order A to order B before A's logo arrived, it keeps
						// B's image.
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
	 * Recycles each cached logo bitmap while leaving the map entries in place.
	 */
	public void onRelease() {
		Set<String> set = mBitMapCache.keySet();
		for (String name : set) {
			mBitMapCache.get(name).recycle();
		}
	}
}
