/*
 * One-column table of product ids from putNearPdt; duplicates are kept here and collapsed by
 * getNearName.
 */
package com.syrerix.android.gamebuyer.database.tables;

public class NearGoods {

    public static final String TABLE_NAME = "neartable";
    public static final String PDTID = "pdtid";

    static public final String SQL_CREATE_TABLE =
            "create table " + TABLE_NAME + " (" + PDTID + " text)";
}
