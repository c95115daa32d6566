package com.lorvotix.joox.enums;

/**
 * id is the server's GenderId.
 */
public enum Gender {
    MALE(1),
    FEMALE(2);

    private final int id;

    Gender(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
