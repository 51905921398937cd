/*
 * Column names and CREATE statement for goodstable: one product per row, with its group name,
 * product id, name, lowercased search key and integer sort position.
 */
package com.syrerix.android.gamebuyer.database.tables;

/**
 * 商品表
 */
public class GoodsTable {

    public static final String TABLE_NAME = "goodstable";
    public static final String FRISTNAME = "fristname";
    public static final String  PDTID = "pdtid";
    public static final String NAME = "name";
    public static final String QUANPIN = "quanpin";
    public static final String SHUNXU = "shunxu";

    /**
     * The table has no key or unique constraint, so inserting a product again adds a second row.
     */
    static public final String SQL_CREATE_TABLE =
            "create table " + TABLE_NAME + " (" + FRISTNAME + " text," + PDTID + " text," + NAME + " text," +
                    QUANPIN + " text," + SHUNXU + " int" + ")";


}
