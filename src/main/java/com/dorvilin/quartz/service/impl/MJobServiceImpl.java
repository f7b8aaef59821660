/*
 * Reads and writes job definitions and their execution-log rows through MyBatis mappers, using
 * PageHelper to page list queries. Paged methods call PageHelper.startPage and then run exactly
 * one mapper query, and PackageMySQLPageInfo wraps the resulting list into a Page. Write methods
 * turn affected-row counts into booleans, and getNeedStartJob selects the definitions that should
 * be running: task state START and data state NORMAL.
 */
package com.dorvilin.quartz.service.impl;

import com.github.pagehelper.PageHelper;
import com.dorvilin.quartz.entity.JobDetailPageRes;
import com.dorvilin.quartz.entity.JobDetailVo;
import com.dorvilin.quartz.entity.JobInfoPageRes;
import com.dorvilin.quartz.entity.JobPageQuery;
import com.dorvilin.quartz.mapper.JobMapper;
import com.dorvilin.quartz.mapper.TJobDetailMapper;
import com.dorvilin.quartz.mapper.TJobInfoMapper;
import com.dorvilin.quartz.pojo.TJobDetail;
import com.dorvilin.quartz.pojo.TJobDetailExample;
import com.dorvilin.quartz.pojo.TJobInfo;
import com.dorvilin.quartz.pojo.TJobInfoExample;
import com.dorvilin.quartz.service.MJobService;
import com.dorvilin.quartz.utils.QuartzContent;
import com.ysscale.framework.em.DataStateEnum;
import com.ysscale.framework.model.page.Page;
import com.ysscale.framework.utils.DateUtils;
import com.ysscale.mybatis.util.PackageMySQLPageInfo;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MJobServiceImpl implements MJobService {

    // column names with optional asc/desc, comma separated
    private static final Pattern ORDER_PATTERN =
            Pattern.compile("^\\w+(\\s+(?i:asc|desc))?(\\s*,\\s*\\w+(\\s+(?i:asc|desc))?)*$");

    @Autowired
    private TJobInfoMapper jobInfoMapper;
    @Autowired
    private TJobDetailMapper jobDetailMapper;
    @Autowired
    private JobMapper jobMapper;

    @Override
    public Page<JobInfoPageRes> getJobPage(JobPageQuery pageQuery) {
        // PageHelper applies to the next query run on this thread, so the mapper call must follow
        // directly. getPage and getLimit supply the page number and the page size.
        PageHelper.startPage(pageQuery.getPage(), pageQuery.getLimit());
        List<JobInfoPageRes> list = jobMapper.getJobPage(pageQuery);
        return PackageMySQLPageInfo.packageInfo(list);
    }

    @Override
    public Boolean add(TJobInfo tJobInfo) {
        return jobInfoMapper.insert(tJobInfo) > 0;
    }

    @Override
    public TJobInfo getJobInfoById(Integer id) {
        return jobInfoMapper.selectByPrimaryKey(id);
    }

    @Override
    public Boolean updateJobInfoById(TJobInfo tJobInfo) {
        return jobInfoMapper.updateByPrimaryKeySelective(tJobInfo) > 0;
    }

    @Override
    public Page<JobDetailPageRes> showJobDetail(JobPageQuery pageQuery) {
        // Log rows are always listed per job, so a missing job id yields an empty Page without
        // starting paging or running a query.
        if (Objects.isNull(pageQuery.getId())) {
            return new Page<>();
        }
        PageHelper.startPage(pageQuery.getPage(), pageQuery.getLimit());

        TJobDetailExample example = new TJobDetailExample();
        if (StringUtils.isNotBlank(pageQuery.getOrder()) && ORDER_PATTERN.matcher(pageQuery.getOrder().trim()).matches()) {
            example.setOrderByClause(pageQuery.getOrder());
        } else {
            example.setOrderByClause("execute_starttime desc");
        }
        example.createCriteria().andJobIdEqualTo(pageQuery.getId()).andStateEqualTo("0");
        List<TJobDetail> list = jobDetailMapper.selectByExample(example);
        return PackageMySQLPageInfo.packageInfo(list, JobDetailPageRes.class);
    }

    @Override
    public Boolean clearJobDetail(JobDetailVo jobDetail) {
        TJobDetailExample example = new TJobDetailExample();
        TJobDetailExample.Criteria criteria = example.createCriteria();
        // With clearAll, every log row of the given job is deleted. Without a job id, every row
        // whose id is positive is deleted.
        if (jobDetail.isClearAll()) {
            if (Objects.nonNull(jobDetail.getId())) {
                criteria.andJobIdEqualTo(jobDetail.getId());
            } else {
                criteria.andIdGreaterThan(0);
            }
        } else {
            // Otherwise each supplied filter adds an ANDed condition. When both clearTime and day
            // are set, both less-than bounds apply, so the earlier cut-off decides.
            if (Objects.nonNull(jobDetail.getId())) {
                criteria.andJobIdEqualTo(jobDetail.getId());
            }
            if (Objects.nonNull(jobDetail.getClearTime())) {
                criteria.andExecuteStarttimeLessThan(jobDetail.getClearTime());
            }
            if (Objects.nonNull(jobDetail.getDay())) {
                // The cut-off is day days before the date that DateUtils.getCurrertDate derives
                // from now; for day = 7, addDate is called with -7.
                Date clearTime = DateUtils.addDate(DateUtils.getCurrertDate(new Date()),-jobDetail.getDay());
                criteria.andExecuteStarttimeLessThan(clearTime);
            }
            if (StringUtils.isNotBlank(jobDetail.getExecuteState())) {
                criteria.andExecuteStateEqualTo(jobDetail.getExecuteState());
            }
        }
        // Returns false when no row matched, so clearing an already empty log reports false.
        return jobDetailMapper.deleteByExample(example) > 0;
    }

    @Override
    public Boolean delJobInfoById(Integer id) {
        return jobInfoMapper.deleteByPrimaryKey(id) > 0;
    }

    @Override
    public List<TJobInfo> getNeedStartJob() {
        TJobInfoExample example = new TJobInfoExample();
        // Only rows with task state QuartzContent.START and data state NORMAL are returned; rows
        // in any other task or data state are left out.
        example.createCriteria().andTaskStateEqualTo(QuartzContent.START).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return  jobInfoMapper.selectByExample(example);
    }
}
