package com.garvavio.mobile.score.model;

/**
 * One row of the rank list, kept as the three strings received: the place, the name and the
 * value it is ranked by.
 */
public class Zq_Rank {
    String rank;
    String name;
    String value;

    public Zq_Rank(String rank, String name, String value) {
        this.rank = rank;
        this.name = name;
        this.value = value;
    }
}
