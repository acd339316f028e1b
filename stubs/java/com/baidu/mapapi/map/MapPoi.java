// Stand-in for the Baidu map SDK (not served; a map renderer): a tapped place of the map.
package com.baidu.mapapi.map;

public class MapPoi {
}
