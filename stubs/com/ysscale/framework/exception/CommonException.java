package com.ysscale.framework.exception;

/**
 * Stand-in for the com.ysscale framework, which no registry serves: only the members this project calls.
 */
public class CommonException extends Exception {

    private final String msg;

    public CommonException(String msg, Throwable cause) {
        super(msg, cause);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
