package com.ysscale.framework.exception;

/**
 * Stand-in for the com.ysscale framework, which no registry serves: only the members this project calls.
 */
public class SystemException extends CommonException {

    public SystemException(Throwable cause, String msg) {
        super(msg, cause);
    }
}
