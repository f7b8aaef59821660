/*
 * MyBatis access to the job execution record table, by primary key or by TJobDetailExample
 * criteria. AbstractJob.execute writes one row per run through insert.
 */
package com.dorvilin.quartz.mapper;

import com.dorvilin.quartz.pojo.TJobDetail;
import com.dorvilin.quartz.pojo.TJobDetailExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * @Description: 任务执行记录表jdbc接口
 */
@Mapper
public interface TJobDetailMapper {
	
    int countByExample(TJobDetailExample example);

    int deleteByExample(TJobDetailExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TJobDetail record);

    int insertSelective(TJobDetail record);

    List<TJobDetail> selectByExample(TJobDetailExample example);

    TJobDetail selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TJobDetail record, @Param("example") TJobDetailExample example);

    int updateByExample(@Param("record") TJobDetail record, @Param("example") TJobDetailExample example);

    int updateByPrimaryKeySelective(TJobDetail record);

    int updateByPrimaryKey(TJobDetail record);
}
