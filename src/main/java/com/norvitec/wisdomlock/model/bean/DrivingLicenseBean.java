/*
 * Mirrors a JSON object shaped for Gson: a top level with words_result, words_result_num and
 * log_id, where words_result holds one small object per named entry. The @SerializedName
 * annotations bind each Chinese JSON key to a wordN field, and each of those wraps a single words
 * string. A value is therefore reached as getWords_result().getWordN().getWords(). Every level is
 * Serializable and has no logic beyond accessors.
 */
package com.norvitec.wisdomlock.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrivingLicenseBean implements Serializable {

    private WordsResultBean words_result;
    /**
     * words_result_num is stored as given; nothing checks it against how many wordN fields were
     * actually filled.
     */
    private int words_result_num;
    /**
     * log_id is a long, so ids beyond the int maximum of 2147483647 still fit.
     */
    private long log_id;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    /**
     * The nested classes are static, so Gson can create them without an enclosing
     * DrivingLicenseBean instance.
     */
    public static class WordsResultBean implements Serializable {

        /**
         * Gson matches on the annotation text, not the field name, so word7 is filled from the 所有人
         * key. Changing the string breaks parsing, while renaming the field does not. A key absent
         * from the JSON leaves its field null, and getWord7().getWords() then throws
         * NullPointerException.
         */
        @SerializedName("所有人")
        private WordBean word7;
        @SerializedName("使用性质")
        private WordBean word9;
        @SerializedName("品牌型号")
        private WordBean word5;
        @SerializedName("号牌号码")
        private WordBean word8;
        @SerializedName("住址")
        private WordBean word2;
        @SerializedName("注册日期")
        private WordBean word11;
        @SerializedName("发动机号码")
        private WordBean word10;
        @SerializedName("车辆识别代号")
        private WordBean word1;
        @SerializedName("车辆类型")
        private WordBean word4;
        @SerializedName("发证单位")
        private WordBean word3;
        @SerializedName("发证日期")
        private WordBean word6;

        /**
         * The accessors run in numeric order, word1 to word11, while the fields are declared in a
         * different order; only the annotation decides which JSON key fills which field.
         */
        public WordBean getWord1() {
            return word1;
        }

        public void setWord1(WordBean word1) {
            this.word1 = word1;
        }

        public WordBean getWord2() {
            return word2;
        }

        public void setWord2(WordBean word2) {
            this.word2 = word2;
        }

        public WordBean getWord3() {
            return word3;
        }

        public void setWord3(WordBean word3) {
            this.word3 = word3;
        }

        public WordBean getWord4() {
            return word4;
        }

        public void setWord4(WordBean word4) {
            this.word4 = word4;
        }

        public WordBean getWord5() {
            return word5;
        }

        public void setWord5(WordBean word5) {
            this.word5 = word5;
        }

        public WordBean getWord6() {
            return word6;
        }

        public void setWord6(WordBean word6) {
            this.word6 = word6;
        }

        public WordBean getWord7() {
            return word7;
        }

        public void setWord7(WordBean word7) {
            this.word7 = word7;
        }

        public WordBean getWord8() {
            return word8;
        }

        public void setWord8(WordBean word8) {
            this.word8 = word8;
        }

        public WordBean getWord9() {
            return word9;
        }

        public void setWord9(WordBean word9) {
            this.word9 = word9;
        }

        public WordBean getWord10() {
            return word10;
        }

        public void setWord10(WordBean word10) {
            this.word10 = word10;
        }

        public WordBean getWord11() {
            return word11;
        }

        public void setWord11(WordBean word11) {
            this.word11 = word11;
        }

        /**
         * WordBean keeps only the words text of one entry. Any other property in that entry's JSON
         * object has no field here, so Gson ignores it.
         */
        public static class WordBean implements Serializable {

            private String words;

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }
    }
}
