// Stand-in for the citypicker library: orders cities by pinyin.
package com.zaaach.citypicker.db;

import com.zaaach.citypicker.model.City;

import java.util.Comparator;

public class CityComparator implements Comparator<City> {
    @Override
    public int compare(City a, City b) {
        String left = a.getPinyin() == null ? "" : a.getPinyin();
        String right = b.getPinyin() == null ? "" : b.getPinyin();
        return left.compareToIgnoreCase(right);
    }
}
