/*
 * Holds one label and value pair from a dictionary list, with a count field that stays 0 when the
 * entry carries none.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：字典数据（v1/getDictDataByType）
 * transferCount is only filled for dictType key_type.
 */
public class DictBean implements Serializable {

    private String dictLabel;  //字典标签
    private String dictValue;  //字典键值
    /**
     * An int, so an absent count reads as 0 rather than null, and callers cannot tell a missing
     * count from zero.
     */
    private int transferCount;  //待处理的转让/分配申请数

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public int getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(int transferCount) {
        this.transferCount = transferCount;
    }
}
