package com.norvitec.wisdomlock.component.activity.home.thrid.card;

/** Detail of a licence of the card bag (any cardType but "1" and "2"): name, number and its two pages. */
public class CardCarDetailActivity extends CardDetailActivity {

    /**
     * Licences use the person labels of ID cards instead of the bank-card holder labels.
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
