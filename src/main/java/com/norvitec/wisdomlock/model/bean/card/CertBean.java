package com.norvitec.wisdomlock.model.bean.card;

import java.io.Serializable;
import java.util.List;

/**
 * A card of the user's card bag (userCard/seletList: data.allList), as userCard/add stores it.
 * cardType is "1" bank card, "2" ID card, "3" licence.
 */
public class CertBean implements Serializable {

    /**
     * cardType is a string code. Compare with "1".equals(...), not as a number.
     */
    private String cardType;
    private String cardTypeName;
    private String cardName;
    private String cardNumber;
    private String bank;
    /**
     * Find the front and back photos by Pic.type, not by their position in the list.
     */
    private List<Pic> pics;

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBank() {
        return bank;
    }

    public List<Pic> getPics() {
        return pics;
    }

    /** A photo of the card: type "1" front, "2" back. */
    public static class Pic implements Serializable {
        private String type;
        private String picUrl;

        public String getType() {
            return type;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
