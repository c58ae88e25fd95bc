/*
 * Holds a country's id and name as given to the constructor; there are no setters, so neither
 * changes afterwards.
 */
package com.garvavio.mobile.score.model;

/**
 * One country of the repository index.
 */
public class Country {
    String countryId;
    String countryName;

    public Country(String countryId, String countryName) {
        this.countryId = countryId;
        this.countryName = countryName;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }
}
