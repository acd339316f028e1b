package com.norvitec.wisdomlock.component.activity.home.thrid.card;

/** Detail of an ID card of the card bag (cardType "2"): name, number and front and back photos. */
public class CardIdDetailActivity extends CardDetailActivity {

    /**
     * ID cards label the person and the number as 姓名 and 证号, not as holder and card number.
     */
    @Override
    protected String nameLabel() {
        return "姓名";
    }

    @Override
    protected String numberLabel() {
        return "证号";
    }
}
