/*
 * Gson maps the rank names found in JSON to these constants through @SerializedName. Each constant
 * carries a display title equal to its serialized name, including "Party Rocker" with its space,
 * and a color.
 */
package com.lorvotix.joox.enums;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.joox.R;

public enum Rank {
    @SerializedName("Mogul")
    MOGUL("Mogul", R.color.mogul_color),
    @SerializedName("Diamond")
    DIAMOND("Diamond", R.color.diamond_color),
    @SerializedName("Platinum")
    PLATINUM("Platinum", R.color.platinum_color),
    @SerializedName("Gold")
    GOLD("Gold", R.color.gold_color),
    @SerializedName("Silver")
    SILVER("Silver", R.color.silver_color),
    @SerializedName("Bronze")
    BRONZE("Bronze", R.color.bronze_color),
    @SerializedName("Festie")
    FESTIE("Festie", R.color.festie_color),
    @SerializedName("Party Rocker")
    PARTY_ROCKER("Party Rocker", R.color.party_rocker_color),
    @SerializedName("Fan")
    FAN("Fan", R.color.fan),
    @SerializedName("Supporter")
    SUPPORTER("Supporter", R.color.supporter);

    private final String badgeTitle;
    /**
     * A color resource id from R, not an ARGB value; it has to be resolved through Resources
     * before drawing.
     */
    private final int color;

    Rank(String badgeTitle, int color){
        this.badgeTitle = badgeTitle;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getBadgeTitle(){
        return badgeTitle;
    }
}
