// Stand-in for the Baidu location SDK (not served): a place near a location fix.
package com.baidu.location;

public class Poi {

    private String name;

    public String getName() {
        return name;
    }
}
