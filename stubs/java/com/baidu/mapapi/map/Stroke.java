// Stand-in for the Baidu map SDK (not served; a map renderer): an outline's width and colour.
package com.baidu.mapapi.map;

public class Stroke {

    public Stroke(int width, int color) {
    }
}
