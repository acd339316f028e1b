package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/** A meal of a day (recipes/getRecipes): 早餐, 午餐 or 晚餐, and its dishes. */
public class MealSpecBean implements Serializable {
    /**
     * The meal name as Chinese text, matched as a string rather than a code.
     */
    private String recipesType;
    private List<FoodBean> configs;

    public String getRecipesType() {
        return recipesType;
    }

    public List<FoodBean> getConfigs() {
        return configs;
    }
}
