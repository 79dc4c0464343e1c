/*
 * Rebuilds the cities table of china_cities_v2.db from a caller-supplied city list right after the
 * default setup runs. The getAllCities and searchCity queries, which this class does not override,
 * then read these rows.
 */
package com.zaaach.citypicker.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zaaach.citypicker.model.City;

import java.util.List;

public class CustomDBManager extends DefaultDBManager{

    public CustomDBManager(Context context, List<City> cityList) {
        super(context);
        updateDao(cityList);
    }

    private void updateDao(List<City> cityList) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "china_cities_v2.db" ,null);
        try {
            // Clears every existing row first, so a successful run leaves only the given list in
            // the table.
            db.delete("cities", null, null);
            db.beginTransaction();
            // Placeholders 1 to 5 map to name, pinyin, code, province and id, matching the bind
            // calls below. bindString rejects null, so every City field must be non-null.
            SQLiteStatement stat = db.compileStatement("insert into cities ('c_name','c_pinyin','c_code','c_province','id') VALUES (?,?, ?, ?,?)");
            for (int i = 0; i < cityList.size(); i++) {
                City city = cityList.get(i);
                stat.bindString(1, city.getName());
                stat.bindString(2, city.getPinyin());
                stat.bindString(3, city.getCode());
                stat.bindString(4, city.getProvince());
                stat.bindString(5, city.getId());
                stat.executeInsert();
            }
            db.setTransactionSuccessful();
        }catch (SQLException e){
            e.printStackTrace();
        }
        finally {
            db.endTransaction();
            db.close();
        }
    }

}
