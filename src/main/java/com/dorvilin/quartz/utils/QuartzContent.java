package com.dorvilin.quartz.utils;

/**
 * @description 定时任务-辅助类
 */
public interface QuartzContent {

    /** 定时任务完成状况*/
    /**成功*/
    public final static String SUCCESS = "0";
    /**失败*/
    public final static String FAIL = "1";

    /** 定时器状态*/
    /**定时器启动*/
    public final static String START = "1";
    /**定时器关闭*/
    public final static String OFF = "0";

}
