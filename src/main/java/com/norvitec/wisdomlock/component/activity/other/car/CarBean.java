/*
 * Describes one row of the brand list, either a brand or a letter header, chosen by the final type
 * field; each constructor fills only the fields its kind of row needs. The static letters list is
 * shared by all instances and holds each header's list position; CarChooseActivity.setData clears
 * and fills it. Being Serializable, a brand row can travel in an Intent extra, as
 * CarChooseActivity does with the chosen brand, though the static letters list is not part of
 * that.
 */
package com.norvitec.wisdomlock.component.activity.other.car;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

//车辆品牌列表中的一项，可以是品牌条目或首字母分组标题
public class CarBean implements Serializable{

	public static ArrayList<Integer> letters = new ArrayList<Integer>();// 每个首字母分组在列表中的起始位置
	public static final int ITEM = 0;// 品牌条目
	public static final int SECTION = 1;// 首字母分组标题
	public static final int HOT = 2;
	public final int type;// 条目类型
	private Long id;//品牌id
	private String brandName;//品牌名字
	private String brandImg;//品牌图片
	private String classification;//字母分类，ABCD之类的
	/**
	 * Set to false only by the five-argument constructor; the other constructors leave it null, so
	 * getSpread can return null.
	 */
	private Boolean isSpread ;
	/**
	 * sectionPosition and listPosition are filled only by the four-argument constructor or their
	 * setters.
	 */
	public int sectionPosition;
	public int listPosition;
	public ArrayList<Map<String, Object>> cars = new ArrayList<>();// 车型信息

	public CarBean(int type,Long id,String brandName,String brandImg,String classification){
		this.type=type;
		this.brandName=brandName;
		this.brandImg=brandImg;
		this.classification=classification;
		this.id=id;
		this.isSpread=false;
	}

	/**
	 * Used for letter headers, where brandName holds the letter itself.
	 */
	public CarBean(int type, String brandName){
		this.type=type;
		this.brandName=brandName;
	}

	public CarBean(int type, String brandName, int sectionPosition, int listPosition){
		this.type=type;
		this.brandName=brandName;
		this.sectionPosition = sectionPosition;
		this.listPosition = listPosition;
	}

	public CarBean(int type,String brandName,String brandImg){
		this.type=type;
		this.brandName=brandName;
		this.brandImg=brandImg;
	}

	public int getSectionPosition() {
		return sectionPosition;
	}

	public void setSectionPosition(int sectionPosition) {
		this.sectionPosition = sectionPosition;
	}

	public int getListPosition() {
		return listPosition;
	}

	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
	}

	/**
	 * Appends to the current list rather than replacing it, so two calls keep both batches.
	 */
	public void setCarBrand(ArrayList<Map<String, Object>> cars){
		this.cars.addAll(cars);
	}

	public int getType() {
		return type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandImg() {
		return brandImg;
	}

	public void setBrandImg(String brandImg) {
		this.brandImg = brandImg;
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public Boolean getSpread() {
		return isSpread;
	}

	public void setSpread(Boolean spread) {
		isSpread = spread;
	}
}
