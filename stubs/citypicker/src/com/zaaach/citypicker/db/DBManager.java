// Stand-in for the citypicker library: the city database. The library ships a prepared database;
// here the database file is created (with its empty "cities" table) in the app's database folder.
package com.zaaach.citypicker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaaach.citypicker.model.City;

import java.io.File;
import java.util.List;

public abstract class DBManager {
    protected static final String DB_NAME = "china_cities_v2.db";
    /** The folder of the city database, ending with a separator. */
    protected String DB_PATH;
    protected final Context mContext;

    public DBManager(Context context) {
        mContext = context;
        File folder = context.getDatabasePath(DB_NAME).getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        DB_PATH = (folder == null ? "" : folder.getPath()) + File.separator;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        try {
            db.execSQL("create table if not exists cities (c_name text, c_province text,"
                    + " c_pinyin text, c_code text, id text)");
        } finally {
            db.close();
        }
    }

    public abstract List<City> getAllCities();

    public abstract List<City> searchCity(String keyword);
}
