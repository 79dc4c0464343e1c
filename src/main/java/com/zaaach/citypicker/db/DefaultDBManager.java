/*
 * Serves city lists from the cities table in china_cities_v2.db under DB_PATH, after removing an
 * older china_cities.db file. Both queries open the database, copy each row into a City, close the
 * cursor and the database, then sort with CityComparator before returning.
 */
package com.zaaach.citypicker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaaach.citypicker.model.City;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 默认的数据库管理类
 */

public class DefaultDBManager extends DBManager{

    public DefaultDBManager(Context context) {
        super(context);

        // Only the older file is removed, and china_cities_v2.db is left for the queries below.
        File dbFile = new File(DB_PATH + "china_cities.db");
        if (dbFile.exists()){
            dbFile.delete();
        }
    }

    @Override
    public List<City> getAllCities() {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "china_cities_v2.db" ,null);
        Cursor cursor = db.rawQuery("select * from cities",null);
        List<City> list = new ArrayList<>();
        while (cursor.moveToNext()){
            String name = cursor.getString(cursor.getColumnIndex("c_name"));
            String province = cursor.getString(cursor.getColumnIndex("c_province"));
            String pinyin = cursor.getString(cursor.getColumnIndex("c_pinyin"));
            String code = cursor.getString(cursor.getColumnIndex("c_code"));
            String id = cursor.getString(cursor.getColumnIndex("id"));
            // Constructor order is name, province, pinyin, code, id, not the column order used
            // when inserting.
            City city = new City(name,province,pinyin,code,id);
            list.add(city);
        }
        cursor.close();
        db.close();
        Collections.sort(list, new CityComparator());
        return list;
    }

    @Override
    public List<City> searchCity(String keyword) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "china_cities_v2.db" ,null);
        // Name matches anywhere but pinyin only as a prefix: keyword "bei" gives "%bei%" and
        // "bei%", so pinyin "beijing" matches while "shibei" does not. A % or _ in the keyword
        // acts as a wildcard.
        Cursor cursor = db.rawQuery("select * from cities where c_name like ? or c_pinyin like ? "
                ,new String[]{"%" + keyword + "%",keyword + "%"});
        List<City> list = new ArrayList<>();
        while (cursor.moveToNext()){
            String name = cursor.getString(cursor.getColumnIndex("c_name"));
            String province = cursor.getString(cursor.getColumnIndex("c_province"));
            String pinyin = cursor.getString(cursor.getColumnIndex("c_pinyin"));
            String code = cursor.getString(cursor.getColumnIndex("c_code"));
            String id = cursor.getString(cursor.getColumnIndex("id"));
            City city = new City(name,province,pinyin,code,id);
            list.add(city);
        }
        cursor.close();
        db.close();
        Collections.sort(list, new CityComparator());
        return list;
    }
}
