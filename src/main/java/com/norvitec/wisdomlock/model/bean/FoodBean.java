package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/** A dish of a meal (recipes/getRecipes, element of MealSpecBean.configs). */
public class FoodBean implements Serializable {
    private String name;
    /**
     * Image reference as sent; null when the response has none for the dish.
     */
    private String picture;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
