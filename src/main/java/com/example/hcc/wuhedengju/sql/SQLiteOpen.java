/*
 * Opens or creates the version 1 database "shou.db" and, only on first creation, builds the table
 * list with an integer primary key _id.
 */
package com.example.hcc.wuhedengju.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//创建SQLIteOpen Open帮助器对象
    /*
    SQLiteOpenHelper 帮助器 其父类中onCreate()用于创建， onUpgrade() 用于更新
     */

public class SQLiteOpen extends SQLiteOpenHelper {
    public SQLiteOpen(Context context) {//重写构造方法，数据库名shou.db
        super(context, "shou.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except _id and id is varchar, so prices, counts and phone values are kept
        // as text.
        String sql ="create table list(_id integer primary key," +
                "id integer,title varchar,info varchar,description varchar,robmoney varchar,number varchar,userphone varchar)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
