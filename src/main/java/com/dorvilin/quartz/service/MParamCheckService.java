package com.dorvilin.quartz.service;

import com.dorvilin.quartz.entity.JobInfoVo;
import com.dorvilin.quartz.pojo.TJobInfo;
import com.ysscale.framework.exception.BusinessException;

/**
 * <p>
 * @Description: 参数校验接口服务
 */
public interface MParamCheckService {

	/** 新增task参数校验 */
	TJobInfo checkAddJobInfoParam(JobInfoVo jobInfoVo) throws BusinessException;

	/** 更新task参数校验 */
	TJobInfo checkUpdateJobInfoParam(JobInfoVo jobInfoVo) throws BusinessException;

}
