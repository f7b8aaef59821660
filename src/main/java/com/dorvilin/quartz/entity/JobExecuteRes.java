/*
 * Result of triggering one job, built through two factories for success or failure.
 */
package com.dorvilin.quartz.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class JobExecuteRes {

    @ApiModelProperty(value = "任务标识号",name = "id")
    private String id;
    @ApiModelProperty(value = "成功(true)/失败(false)",name = "state")
    private boolean state;
    @ApiModelProperty(value = "异常信息",name = "exp")
    private String exp;

    /**
     * exp is "SUCCESS" when success is true and "UNKNOW" otherwise. For example,
     * handleSuccess("7", false) yields state false with exp "UNKNOW".
     */
    public static JobExecuteRes handleSuccess(String id,boolean success){
        return new JobExecuteRes(id,success,success?"SUCCESS":"UNKNOW");
    }

    /**
     * This factory always reports failure and carries the exception text as exp.
     */
    public static JobExecuteRes handleExp(String id,String exp){
        return new JobExecuteRes(id,false,exp);
    }
}
