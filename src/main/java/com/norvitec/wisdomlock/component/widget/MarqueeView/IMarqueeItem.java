/*
 * Lets any item supply the text a marquee widget displays.
 */
package com.norvitec.wisdomlock.component.widget.MarqueeView;

public interface IMarqueeItem {

    /**
     * @return 跑马灯要展示的消息
     */
    CharSequence marqueeMessage();
}
