package com.brirevan.domain;

/**
 * The services whose addresses the route settings give, by service name.
 */
public enum Domain {
    /**
     * getName gives the service key, h5 here, not the constant's name.
     */
    H5("h5");

    private final String name;

    Domain(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
