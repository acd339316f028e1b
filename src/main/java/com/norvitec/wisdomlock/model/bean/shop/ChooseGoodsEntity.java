package com.norvitec.wisdomlock.model.bean.shop;

import java.io.Serializable;

/**
 * 所选商品/规格（立即购买）
 */
public class ChooseGoodsEntity implements Serializable {

}
