/*
 * Keeps one process-wide writable SQLite connection, opened through DataBase, and uses it to store
 * and query products. Bulk writes fill goodstable inside a transaction and number the rows in
 * insertion order in shunxu, which the list queries sort by. Reads return raw cursors or walk them
 * into GameItem lists; getGoodsList first collects the distinct group names, then queries each
 * group. Product ids recorded with putNearPdt go into neartable and are resolved back to
 * goodstable rows by getNearList.
 */
package com.syrerix.android.gamebuyer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syrerix.android.gamebuyer.database.tables.GoodsTable;
import com.syrerix.android.gamebuyer.modle.GameItem;
import com.syrerix.android.gamebuyer.uitl.CursorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * 操作数据表接口
 */
public class CosBuyerDB {

    public static CosBuyerDB db = null;
    private DataBase dbHelper = null;
    /**
     * Opened once in the constructor and kept open; every query and write below goes through this
     * handle.
     */
    SQLiteDatabase sqldatabase = null;

    private CosBuyerDB(Context context) {
        dbHelper = new DataBase(context,
                DataBaseInfo.DATABASE_NAME, null,
                DataBaseInfo.DATABASE_NEWVERSION);
        // Opening for writing here is what makes DataBase run onCreate or onUpgrade when the file
        // is new or its version is older.
        sqldatabase = dbHelper.getWritableDatabase();

    }

    /**
     * Creates the instance on the first call only; the context given to any later call is ignored.
     */
    public static CosBuyerDB getInstant(Context context) {
        if (db == null) {
            db = new CosBuyerDB(context);
        }
        return db;
    }

    /**
     * shunxu runs 0, 1, 2… across all groups in HashMap iteration order, not per group; with group
     * A of two items visited before group B of one, A's items get 0 and 1 and B's item gets 2.
     */
    public void addGoodsList(HashMap<String, List<GameItem>> goodsList) {
        int num = 0;
        sqldatabase.beginTransaction();
        Set<String> keys = goodsList.keySet();
        for (String key : keys) {
            List<GameItem> list = goodsList.get(key);
            for (GameItem item : list) {
                ContentValues values = new ContentValues();
                values.put(GoodsTable.FRISTNAME, key);
                values.put(GoodsTable.PDTID, item.pdtId);
                values.put(GoodsTable.NAME, item.name);
                values.put(GoodsTable.QUANPIN, item.quanPin.toLowerCase());
                values.put(GoodsTable.SHUNXU, num);
                sqldatabase.insert(GoodsTable.TABLE_NAME, "", values);
                ++num;
            }
        }
        // Without this mark, endTransaction rolls back every insert made in this call.
        sqldatabase.setTransactionSuccessful();
        sqldatabase.endTransaction();
    }

    /**
     * Same as the map version, but each item's own fristName is its group and shunxu follows list
     * order.
     */
    public void addGoodsList(List<GameItem> goodsList) {
        int num = 0;
        sqldatabase.beginTransaction();
        for (GameItem item : goodsList) {
            ContentValues values = new ContentValues();
            values.put(GoodsTable.FRISTNAME, item.fristName);
            values.put(GoodsTable.PDTID, item.pdtId);
            values.put(GoodsTable.NAME, item.name);
            values.put(GoodsTable.QUANPIN, item.quanPin.toLowerCase());
            values.put(GoodsTable.SHUNXU, num);
            sqldatabase.insert(GoodsTable.TABLE_NAME, "", values);
            ++num;
        }
        sqldatabase.setTransactionSuccessful();
        sqldatabase.endTransaction();
    }

    /**
     * Each group name once, with groups ordered by shunxu.
     */
    public Cursor getFristname() {
        return sqldatabase
                .rawQuery("select distinct fristname from goodstable order by shunxu ASC", null);
    }

    /**
     * Prefix match: "ab" becomes "ab%"; a % or _ inside quanpin also acts as a LIKE wildcard.
     */
    public Cursor getItemsByQuanPin(String quanpin) {
        return sqldatabase.query(GoodsTable.TABLE_NAME, null, "quanpin like ?", new String[]{quanpin + "%"}, null, null, "shunxu ASC");
    }

    public Cursor getItemsByFristName(String fristname) {
        return sqldatabase.query(GoodsTable.TABLE_NAME, null, "fristname =?", new String[]{String.valueOf(fristname)}, null, null, "shunxu ASC");
    }

    public Cursor getItemByPdtId(String pdtId) {
        return sqldatabase.query(GoodsTable.TABLE_NAME, null, "pdtid =?", new String[]{String.valueOf(pdtId)}, null, null, null);
    }

    /**
     * DISTINCT collapses ids that putNearPdt wrote more than once.
     */
    public Cursor getNearName() {
        return sqldatabase.rawQuery("select  distinct pdtid  from neartable", null);
    }

    /**
     * Inserts on every call, even when the id is already present.
     */
    public void putNearPdt(String pdtId) {
        ContentValues values = new ContentValues();
        values.put("pdtid", pdtId);
        sqldatabase.insert("neartable", "", values);
    }

    /**
     * Walks the cursor from the first row until isLast; the count check turns an empty result into
     * an empty list instead of reading a missing row.
     */
    public List<GameItem> getListByQuanPin(String quanPin) throws JSONException {
        Cursor c = getItemsByQuanPin(quanPin);
        Log.i("success", "cursor lenght is : " + c.getCount());
        c.moveToFirst();
        ArrayList<GameItem> goodsList = new ArrayList<GameItem>();
        if (c.getCount() > 0) {
            while (true) {
                GameItem gameItem = new GameItem(c, false);
                goodsList.add(gameItem);
                if (c.isLast()) {
                    break;
                }
                c.moveToNext();
            }
        }
        c.close();
        return goodsList;
    }

    /**
     * Maps group name to its items; being a HashMap, the result does not keep the shunxu order of
     * the groups.
     */
    public HashMap<String, List<GameItem>> getGoodsList() throws JSONException {
        HashMap<String, List<GameItem>> goodsList = new HashMap<String, List<GameItem>>();
        Cursor fristNameCursor = getFristname();
        fristNameCursor.moveToFirst();
        ArrayList<String> fristNameList = new ArrayList<String>();
        // The count check ends the loop at once on an empty table, so the method returns an empty
        // map.
        while (fristNameCursor.getCount() > 0) {
            fristNameList.add(CursorUtils.getStringColumn(fristNameCursor, GoodsTable.FRISTNAME));
            if (fristNameCursor.isLast()) {
                break;
            }
            fristNameCursor.moveToNext();
        }
        fristNameCursor.close();
        int index = 0;
        for (String fristName : fristNameList) {
            Log.i("name", "fritname is : " + fristName);
            Cursor itemsCursor = getItemsByFristName(fristName);
            itemsCursor.moveToFirst();
            ArrayList<GameItem> items = new ArrayList<GameItem>();
            // Only the first item built for each group gets true.
            boolean hasHead = true;
            // No empty check is needed here: each name came from goodstable, so its query has at
            // least one row.
            while (true) {
                GameItem gameItem = new GameItem(itemsCursor, hasHead);
                hasHead = false;
                items.add(gameItem);
                if (itemsCursor.isLast()) {
                    break;
                }
                itemsCursor.moveToNext();
                // index counts moveToNext calls, which is total items minus one per group; groups
                // of 3 and 2 give 2 + 1 = 3. It is only logged.
                index++;
            }
            itemsCursor.close();
            goodsList.put(fristName, items);
        }
        Log.i("index", index + "");
        return goodsList;
    }

    public List<GameItem> getNearList() {
        ArrayList<GameItem> nearList = new ArrayList<GameItem>();
        Cursor cursor = getNearName();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (true) {
                String pdtId = CursorUtils.getStringColumn(cursor, "pdtid");
                Cursor c = getItemByPdtId(pdtId);
                // Ids with no goodstable row are skipped; when several rows share the id only the
                // first is used.
                if (c.moveToFirst()) {
                    GameItem gameItem = new GameItem(c, false);
                    nearList.add(gameItem);
                }
                c.close();
                if (cursor.isLast()) {
                    break;
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return nearList;
    }

    /**
     * A null where clause deletes every row but keeps the table itself.
     */
    public void cleanTable(String table) {
        sqldatabase.delete(table, null, null);
    }
}
