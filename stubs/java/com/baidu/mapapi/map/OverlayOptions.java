// Stand-in for the Baidu map SDK (not served; a map renderer): what a map makes an overlay from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay create();
}
