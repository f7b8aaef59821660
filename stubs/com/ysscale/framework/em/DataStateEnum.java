package com.ysscale.framework.em;

/**
 * Stand-in for the com.ysscale framework, which no registry serves: only the members this project calls.
 */
public enum DataStateEnum {

    NORMAL("0");

    private final String state;

    DataStateEnum(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
