/*
 * Validates job-definition input before it is stored. The add path rejects missing or malformed
 * fields and builds a new TJobInfo. The update path checks only the fields supplied and looks up
 * the stored row through MJobService. Each failed check throws BusinessException with a
 * user-facing message, and because the checks run in a fixed order, the first failure is the one
 * reported.
 */
package com.dorvilin.quartz.service.impl;

import com.dorvilin.quartz.entity.JobInfoVo;
import com.dorvilin.quartz.pojo.TJobInfo;
import com.dorvilin.quartz.service.MJobService;
import com.dorvilin.quartz.service.MParamCheckService;
import com.dorvilin.quartz.utils.QuartzContent;
import com.ysscale.framework.exception.BusinessException;
import com.ysscale.framework.utils.EntityUtils;
import com.ysscale.framework.utils.JSONUtils;
import com.ysscale.framework.utils.PinyinUtils;
import com.ysscale.framework.utils.RegexUtil;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.quartz.CronExpression;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MParamCheckServiceImpl implements MParamCheckService {

    @Autowired
    private MJobService jobService;

    @Override
    public TJobInfo checkAddJobInfoParam(JobInfoVo jobInfo) throws BusinessException {
        if (StringUtils.isBlank(jobInfo.getJobName())){
            throw new BusinessException("定时任务名称不能为空");
        }
        if (StringUtils.isBlank(jobInfo.getCron())){
            throw new BusinessException("定时任务Corn表达式");
        }
        // Syntax is checked with Quartz's own CronExpression parser, which is what
        // CronScheduleBuilder parses with when the job is later scheduled.
        if (!CronExpression.isValidExpression(jobInfo.getCron())){
            throw new BusinessException("Cron表达式不合法");
        }
        if (StringUtils.isBlank(jobInfo.getClazzPath())){
            throw new BusinessException("定时实现类不能为空");
        }
        if (!RegexUtil.checkJavaPackage(jobInfo.getClazzPath())){
            throw new BusinessException("定时实现类不合法");
        }
        try {
            // Loads and initializes the named class, so a name that passes the package-syntax
            // check but is absent from the classpath is rejected here instead of at scheduling
            // time.
            Class.forName(jobInfo.getClazzPath());
        } catch (ClassNotFoundException e) {
            throw new BusinessException("定时任务实现类不存在");
        }
        TJobInfo tJobInfo = JSONUtils.beanToBean(jobInfo, TJobInfo.class);
        // The stored name is the pinyin initials of the job name, and a new job always starts with
        // task state OFF.
        tJobInfo.setName(PinyinUtils.getPinYinHeadChar(jobInfo.getJobName()));
        tJobInfo.setTaskState(QuartzContent.OFF);
        EntityUtils.init(tJobInfo);
        return tJobInfo;
    }

    @Override
    public TJobInfo checkUpdateJobInfoParam(JobInfoVo jobInfo) throws BusinessException {
        if (Objects.isNull(jobInfo.getId())){
            throw new BusinessException("定时编号不能为空");
        }
        // On update, cron and class path are optional and are validated only when they are
        // non-blank.
        if (StringUtils.isNotBlank(jobInfo.getCron()) && !CronExpression.isValidExpression(jobInfo.getCron())){
            throw new BusinessException("Cron表达式不合法");
        }
        if (StringUtils.isNotBlank(jobInfo.getClazzPath()) && !RegexUtil.checkJavaPackage(jobInfo.getClazzPath())){
            throw new BusinessException("定时实现类不合法");
        }
        if (StringUtils.isNotBlank(jobInfo.getClazzPath())) {
            try {
                Class.forName(jobInfo.getClazzPath());
            } catch (ClassNotFoundException e) {
                throw new BusinessException("定时任务实现类不存在");
            }
        }
        TJobInfo jobInfoById = jobService.getJobInfoById(jobInfo.getId());
        if (Objects.isNull(jobInfoById)){
            throw new BusinessException("定时任务不存在");
        }
        // Returns the stored row as read; it is not merged with the fields of jobInfo.
        return jobInfoById;
    }
}
