package com.ysscale.framework.exception;

/**
 * Stand-in for the com.ysscale framework, which no registry serves: only the members this project calls.
 */
public class BusinessException extends CommonException {

    public BusinessException(String msg) {
        super(msg, null);
    }
}
