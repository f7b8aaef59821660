/*
 * MyBatis mapper for the job list view: getJobPage turns a JobPageQuery into rows of
 * JobInfoPageRes.
 */
package com.dorvilin.quartz.mapper;

import com.dorvilin.quartz.entity.JobInfoPageRes;
import com.dorvilin.quartz.entity.JobPageQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface JobMapper {

	/** 分页查询结果 */
	List<JobInfoPageRes> getJobPage(JobPageQuery query);

}
