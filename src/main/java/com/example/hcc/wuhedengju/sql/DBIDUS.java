/*
 * Static cart storage over one SQLiteDatabase held in db, opened through SQLiteOpen by
 * newInstance, which must run before any query. Each select builds a new list of maps keyed by
 * COLUMNS, with every value read as a string and rows ordered by the _id column.
 */
package com.example.hcc.wuhedengju.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The cart: insert, delete, update and select on the table list of shou.db.
 */
public class DBIDUS {
    /**
     * Sets the column order for both insertDB's arguments and the cursor indexes in select, so a
     * change here must keep both in step.
     */
    private static final String[] COLUMNS = {"id", "title", "info", "description", "robmoney", "number", "userphone"};
    private static SQLiteDatabase db;

    public static void newInstance(Context context) {
        // Because db is static, a later newInstance from any screen closes the database that
        // earlier callers were using and replaces it for all of them.
        if (db != null) {
            db.close();
        }
        db = new SQLiteOpen(context).getWritableDatabase();
    }

    public static List<HashMap<String, String>> selectDB(String id) {
        return select("id=?", new String[]{id});
    }

    //购物车里的全部商品
    public static List<HashMap<String, String>> selectAllDB() {
        return select(null, null);
    }

    private static List<HashMap<String, String>> select(String where, String[] args) {
        List<HashMap<String, String>> list = new ArrayList<>();
        Cursor cursor = db.query("list", COLUMNS, where, args, null, null, "_id");
        while (cursor.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
            for (int i = 0; i < COLUMNS.length; i++) {
                map.put(COLUMNS[i], cursor.getString(i));
            }
            list.add(map);
        }
        cursor.close();
        return list;
    }

    public static void insertDB(String id, String title, String info, String description, String robmoney, String number, String userphone) {
        String[] values = {id, title, info, description, robmoney, number, userphone};
        ContentValues cv = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            cv.put(COLUMNS[i], values[i]);
        }
        db.insert("list", null, cv);
    }

    public static void deleteDB(String id) {
        db.delete("list", "id=?", new String[]{id});
    }

    //把每件商品的数量都设为num
    public static void updateDB_num(String num) {
        ContentValues cv = new ContentValues();
        cv.put("number", num);
        // With a null where clause, every row gets the new number; for example, updateDB_num("0")
        // sets every cart quantity to "0".
        db.update("list", cv, null, null);
    }
}
