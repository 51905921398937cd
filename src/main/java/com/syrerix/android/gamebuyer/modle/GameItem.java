/*
 * Holds one product entry, built either from a database cursor row or from a JSON product object
 * together with the first-character group it was listed under.
 */
package com.syrerix.android.gamebuyer.modle;

import android.database.Cursor;

import com.syrerix.android.gamebuyer.uitl.CursorUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品－类 －集合GameListModle
 */
public class GameItem {

	public boolean hasHead = false;
	public String fristName = "";
	public String name = "";
	public String pdtId = "";
	public String quanPin = "";
	/**
	 * hasHead comes from the caller, not from the row; each column is read by name through
	 * CursorUtils.
	 */
	public GameItem(Cursor c, boolean hasHead){
		this.hasHead = hasHead;
		name = CursorUtils.getStringColumn(c, "name");
		fristName = CursorUtils.getStringColumn(c, "fristname");
		pdtId = CursorUtils.getStringColumn(c, "pdtid");
		quanPin = CursorUtils.getStringColumn(c, "quanpin");
	}
	
	/**
	 * fristName is supplied by the caller, not read from the object; if any of the three keys is
	 * missing, JSONException is thrown.
	 */
	public GameItem( JSONObject object , String fristName) throws JSONException {
		this.fristName = fristName;
		this.name = object.getString("gameName");
		this.pdtId = object.getString("pdtId");
		this.quanPin = object.getString("quanPin");
	}
	
	@Override
	public String toString() {
		return name +"  :  "+pdtId +"  :  "+ quanPin;
	}
}
