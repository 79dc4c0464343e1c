// Stand-in for the citypicker library: the city found by location.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code, String id) {
        super(name, province, "定位城市", code, id);
    }
}
