/*
 * Pairs an odds id with a name, both set once by the constructor and exposed through getters.
 */
package com.garvavio.mobile.score.model;

public class CompanyOddsChange {
    String oddsId;
    String name;

    public String getOddsId() {
        return oddsId;
    }

    public String getName() {
        return name;
    }

    public CompanyOddsChange(String _oddsId, String _name){
        oddsId = _oddsId;
        name = _name;
    }
}
