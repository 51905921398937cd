/*
 * SQLiteOpenHelper that creates goodstable and neartable when the database file is first made and,
 * on a version change, clears the "config" preferences and then drops and recreates both tables,
 * so an upgrade discards all stored products and recent ids.
 */
package com.syrerix.android.gamebuyer.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrerix.android.gamebuyer.database.tables.GoodsTable;
import com.syrerix.android.gamebuyer.database.tables.NearGoods;

/**
 * 数据库繁琐操作
 */
public class DataBase extends SQLiteOpenHelper {
    /**
     * Kept only so clearShareData can reach shared preferences.
     */
    Context context = null;

    public DataBase(Context context, String name, SQLiteDatabase.CursorFactory factory,
                    int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * onCreate. 定义onCreate函数，当数据库存在时，不会调用
     *
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表
        creatInfTable(db);
        db.execSQL(GoodsTable.SQL_CREATE_TABLE);
        db.execSQL(NearGoods.SQL_CREATE_TABLE);
    }

    /**
     * onUpgrade. 定义onUpgrade函数，数据库版本号更新时调用此函数
     *
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase,
     * int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        clearShareData();
        dropTable(GoodsTable.TABLE_NAME, db);
        dropTable(NearGoods.TABLE_NAME, db);
        // Reuses onCreate so the rebuilt schema matches a fresh install.
        onCreate(db);
    }

    private void creatInfTable(SQLiteDatabase db) {
    }

    void dropTable(String TableName, SQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing when the table is absent.
        String delSql = "DROP TABLE IF EXISTS " + TableName;
        db.execSQL(delSql);
    }


    public void clearShareData() {
        SharedPreferences share = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.clear();
        // commit writes synchronously, before onUpgrade goes on to drop the tables.
        edit.commit();
    }
}
