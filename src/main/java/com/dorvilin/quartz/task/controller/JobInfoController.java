/*
 * Exposes job-definition management over HTTP under /job: paging and reading jobs, adding,
 * updating and deleting them, and paging or clearing their run records. Every handler passes its
 * request body, path variable or query parameter unchanged to JobDetailService and returns that
 * service's result as the response body. Validation, state checks and CommonException failures
 * therefore all come from the service layer.
 */
package com.dorvilin.quartz.task.controller;

import com.dorvilin.quartz.entity.JobDetailPageRes;
import com.dorvilin.quartz.entity.JobDetailVo;
import com.dorvilin.quartz.entity.JobInfoPageRes;
import com.dorvilin.quartz.entity.JobInfoRes;
import com.dorvilin.quartz.entity.JobInfoVo;
import com.dorvilin.quartz.entity.JobPageQuery;
import com.dorvilin.quartz.task.service.JobDetailService;
import com.ysscale.framework.exception.CommonException;
import com.ysscale.framework.model.page.Page;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/job")
@Api(description = "定时任务明细管理")
public class JobInfoController {

    @Autowired
    private JobDetailService jobDetailService;

    @ApiOperation(value = "/showJob", httpMethod = "POST", notes = "分页定时任务")
    @PostMapping("/showJob")
    public Page<JobInfoPageRes> showJob(@RequestBody JobPageQuery pageQuery) {
        return jobDetailService.showJob(pageQuery);
    }

    @ApiOperation(value = "/getJob", httpMethod = "GET", notes = "获取单个任务明细")
    @GetMapping("/getJob/{id}")
    public JobInfoRes getJob(@PathVariable("id") Integer id) {
        return jobDetailService.getJob(id);
    }

    @ApiOperation(value = "/addJob", httpMethod = "POST", notes = "添加任务")
    @PostMapping("/addJob")
    public Boolean addJob(@RequestBody JobInfoVo jobInfo) throws CommonException {
        return jobDetailService.addJob(jobInfo);
    }

    @ApiOperation(value = "/updateJob", httpMethod = "POST", notes = "修改任务")
    @PostMapping("/updateJob")
    public Boolean updateJob(@RequestBody JobInfoVo jobInfo) throws CommonException {
        return jobDetailService.updateJob(jobInfo);
    }

    @ApiOperation(value = "/delJob", httpMethod = "POST", notes = "删除任务")
    @PostMapping("/delJob")
    public Boolean delJob(@RequestParam("id") Integer id) throws CommonException {
        return jobDetailService.delJob(id);
    }

    @ApiOperation(value = "/showJobDetail", httpMethod = "POST", notes = "分页定时任务运行明细")
    @PostMapping("/showJobDetail")
    public Page<JobDetailPageRes> showJobDetail(@RequestBody JobPageQuery pageQuery) {
        return jobDetailService.showJobDetail(pageQuery);
    }

    @ApiOperation(value = "/clearJobDetail", httpMethod = "POST", notes = "清空定时任务运行明细")
    @PostMapping("/clearJobDetail")
    public Boolean clearJobDetail(@RequestBody JobDetailVo jobDetail) throws CommonException {
        return jobDetailService.clearJobDetail(jobDetail);
    }

}
