/*
 * Form object for creating or editing a scheduled job. Lombok @Data supplies the accessors, and
 * when the object is validated, the @NotEmpty checks reject a null or empty jobName, jobType, cron
 * or clazzPath.
 */
package com.dorvilin.quartz.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotEmpty;

/**
 * <p>
 * @Description: 定时任务表单对象
 */
@Data
public class JobInfoVo {

	/**
	 * Carries no constraint, so id may be null; jobDesc below is optional too.
	 */
	@ApiModelProperty(value = "任务标识号", name = "id")
	private Integer id;
	
	@NotEmpty(message = "任务名称不能为空")
	@ApiModelProperty(value = "任务名称", name = "jobName", required = true)
	private String jobName;

	@NotEmpty(message = "服务类型不能为空")
	@ApiModelProperty(value = "服务类型", name = "jobType", required = true)
	private String jobType;

	@NotEmpty(message = "表达式不能为空")
	@ApiModelProperty(value = "任务表达式", name = "cron", required = true)
	private String cron;

	@NotEmpty(message = "执行方法不能未空")
	@ApiModelProperty(value = "任务执行方法", name = "clazzPath", required = true)
	private String clazzPath;

	@ApiModelProperty(value = "其他描述", name = "jobDesc")
	private String jobDesc;
}
