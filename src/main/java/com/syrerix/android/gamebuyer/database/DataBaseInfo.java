/*
 * Database file name and schema version; raising the version makes DataBase drop and rebuild every
 * table.
 */
package com.syrerix.android.gamebuyer.database;

/**
 * 数据库信息
 */
public class DataBaseInfo {

    public static final String DATABASE_NAME = "gamebuyer.db"; // 数据库名称
    public static final int DATABASE_NEWVERSION = 2; // 数据库版本号
}
