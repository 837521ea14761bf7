/*
 * Plain holder linking a user id and a wyId, both ints that default to 0, with an optional alias
 * string that starts as null.
 */
package com.galdatec.vwytapp.model;

public class CollectionModel {
    private int userId;
    private int wyId;
    private String alias;

    public String getAlias() {
        return alias;
    }

    public int getUserId() {
        return userId;
    }

    public int getWyId() {
        return wyId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWyId(int wyId) {
        this.wyId = wyId;
    }
}
