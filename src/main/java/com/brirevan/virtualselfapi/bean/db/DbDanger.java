package com.brirevan.virtualselfapi.bean.db;

/** A danger stored in the virtual self database; info is the JSON array of its costume ids. */
public class DbDanger {
    public int dangerId;
    public String info;

    public DbDanger(int dangerId, String info) {
        this.dangerId = dangerId;
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "DbDanger{dangerId=" + dangerId + ", info=" + info + '}';
    }
}
