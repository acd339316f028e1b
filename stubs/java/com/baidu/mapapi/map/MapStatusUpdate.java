// Stand-in for the Baidu map SDK (not served; a map renderer): a change of the map's status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
