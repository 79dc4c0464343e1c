// Stand-in for the CityPicker library (a fork whose cities carry an id): a city of the list.
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String province;
    private final String pinyin;
    private final String code;
    private final String id;

    public City(String name, String province, String pinyin, String code, String id) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    /** The first letter of the pinyin, upper case ("#" when there is none), for the list sections. */
    public String getSection() {
        if (pinyin == null || pinyin.isEmpty()) return "#";
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
