// Stand-in for the CityPicker library: the city database. The library ships a filled SQLite file;
// here the "cities" table is created empty at DB_PATH and subclasses fill and read it.
package com.zaaach.citypicker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaaach.citypicker.model.City;

import java.io.File;
import java.util.Comparator;
import java.util.List;

public abstract class DBManager {
    /** The folder of the city database, ending with "/". */
    protected final String DB_PATH;

    public DBManager(Context context) {
        File folder = context.getDatabasePath("china_cities_v2.db").getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        DB_PATH = folder.getAbsolutePath() + File.separator;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "china_cities_v2.db", null);
        try {
            db.execSQL("create table if not exists cities (id text, c_name text, c_province text, "
                    + "c_pinyin text, c_code text)");
        } finally {
            db.close();
        }
    }

    public abstract List<City> getAllCities();

    public abstract List<City> searchCity(String keyword);

    /** Orders cities by pinyin, those without a letter last. */
    protected static class CityComparator implements Comparator<City> {
        @Override
        public int compare(City a, City b) {
            String sa = a.getSection();
            String sb = b.getSection();
            if (!sa.equals(sb)) {
                if (sa.equals("#")) return 1;
                if (sb.equals("#")) return -1;
                return sa.compareTo(sb);
            }
            String pa = a.getPinyin() == null ? "" : a.getPinyin();
            String pb = b.getPinyin() == null ? "" : b.getPinyin();
            return pa.compareTo(pb);
        }
    }
}
