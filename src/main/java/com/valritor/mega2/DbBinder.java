package com.valritor.mega2;

/**
 * Holds one Database reference; setDb returns this so calls can be chained.
 */
class DbBinder {
    Database db;

    public DbBinder() {
        this.db = null;
    }

    public final DbBinder setDb(Database value) {
        this.db = value;
        return this;
    }
}
