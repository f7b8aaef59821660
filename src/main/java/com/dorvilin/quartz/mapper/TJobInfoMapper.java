/*
 * MyBatis access to the job definition table, by primary key or by TJobInfoExample criteria, with
 * the same operations as the execution record mapper.
 */
package com.dorvilin.quartz.mapper;

import com.dorvilin.quartz.pojo.TJobInfo;
import com.dorvilin.quartz.pojo.TJobInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * @Description: 任务表jdbc接口
 */
@Mapper
public interface TJobInfoMapper {
	
    int countByExample(TJobInfoExample example);

    int deleteByExample(TJobInfoExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(TJobInfo record);

    int insertSelective(TJobInfo record);

    /**
     * MyBatis returns an empty list, not null, when no row matches.
     */
    List<TJobInfo> selectByExample(TJobInfoExample example);

    TJobInfo selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") TJobInfo record, @Param("example") TJobInfoExample example);

    int updateByExample(@Param("record") TJobInfo record, @Param("example") TJobInfoExample example);

    int updateByPrimaryKeySelective(TJobInfo record);

    int updateByPrimaryKey(TJobInfo record);
}
