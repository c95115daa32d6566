/*
 * Holds one shipping address as immutable strings and formats the two street lines into one for
 * display.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.bases.BaseModel;

/**
 * A shipping address entered for a reward redemption.
 */
public class Address extends BaseModel {
    private String name;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String country;
    private String zip;

    public Address(String name, String address1, String address2, String city, String state, String country, String zip) {
        this.name = name;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.country = country;
        this.zip = zip;
    }

    public String getName() {
        return name;
    }

    /**
     * Both address lines, joined by ", " when the second is given.
     */
    public String getAddress() {
        // Example: "1 Main St" and "Apt 4" give "1 Main St, Apt 4", while a null or empty second
        // line gives "1 Main St" alone.
        return address2 == null || address2.isEmpty() ? address1 : address1 + ", " + address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getZip() {
        return zip;
    }
}
