// Stand-in for the citypicker library: a city of the "hot cities" block.
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code, String id) {
        super(name, province, "热门城市", code, id);
    }
}
