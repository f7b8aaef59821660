/*
 * Query conditions for t_job_info. createCriteria replaces any earlier list, and each and...
 * method appends an equality on task_state or state with its value bound as a parameter, returning
 * the same Criteria so calls chain.
 */
package com.dorvilin.quartz.pojo;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * @Description: 任务表查询条件
 */
@Data
public class TJobInfoExample {

    private Criteria criteria;

    public Criteria createCriteria() {
        criteria = new Criteria();
        return criteria;
    }

    @Data
    public static class Criteria {

        private final List<Criterion> criteria = new ArrayList<>();

        public Criteria andTaskStateEqualTo(String value) {
            criteria.add(new Criterion("task_state =", value));
            return this;
        }

        public Criteria andStateEqualTo(String value) {
            criteria.add(new Criterion("state =", value));
            return this;
        }
    }
}
