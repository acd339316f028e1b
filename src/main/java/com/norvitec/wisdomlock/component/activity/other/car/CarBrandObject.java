/*
 * Read-only brand record: the private fields have no setters or constructor, so they stay null
 * unless filled reflectively, as a JSON parser does.
 */
package com.norvitec.wisdomlock.component.activity.other.car;

//v1/carList 返回的一个车辆品牌
public class CarBrandObject {

	private Long id;//品牌id
	private String brandName;//品牌名字
	private String brandImg;//品牌图片
	private String classification;//首字母分类

	public Long getId() {
		return id;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getBrandImg() {
		return brandImg;
	}

	public String getClassification() {
		return classification;
	}
}
