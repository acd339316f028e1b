/*
 * One row of the model list, told apart by type; a row is selected through isChoose.
 */
package com.norvitec.wisdomlock.component.activity.other.car;

import java.io.Serializable;
import java.util.ArrayList;

//车款列表中的一项：车型标题（type 1）或其下的车款（type 0）
public class CarSedan implements Serializable {

	/**
	 * Static, so every instance and every list shares it; positions from an earlier list stay
	 * until removed.
	 */
	public static ArrayList<Integer> letters = new ArrayList<Integer>();// 每个车型标题在列表中的位置
	private int type;
	private String detailName;//车款名称；标题行为车型名称
	private String modelName;//所属车型
	/**
	 * Public and also written by setChoose, so both routes change the same flag.
	 */
	public boolean isChoose;

	public CarSedan(int type, String detailName) {
		this.type = type;
		this.detailName = detailName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDetailName() {
		return detailName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setChoose(boolean choose) {
		isChoose = choose;
	}
}
