/*
 * Spring configuration that scans this package for components and registers MyBatis mappers from
 * two packages. It also supplies a fallback Quartz Job bean.
 */
package com.dorvilin.quartz;

import com.dorvilin.quartz.handle.AbstractJob;
import com.ysscale.framework.exception.CommonException;

import org.mybatis.spring.annotation.MapperScan;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@ComponentScan
@MapperScan(basePackages = {"com.dorvilin.quartz.mapper","com.ysscale.mybatis.filter"})
@Configuration
public class QuartzConfiguration {

    private final static Logger log = LoggerFactory.getLogger(QuartzConfiguration.class);

    // This bean is created only when the context holds no other bean of type Job.
    @Bean
    @ConditionalOnMissingBean
    public Job job(){
        // The fallback job does no work. Any trigger that reaches it only writes an error log
        // line.
        return new AbstractJob() {
            @Override
            public void run(JobExecutionContext context) throws CommonException {
                log.error("handle not fuound");
            }
        };
    }
}
