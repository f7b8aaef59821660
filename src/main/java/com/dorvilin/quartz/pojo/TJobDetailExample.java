/*
 * Query conditions for runs. createCriteria starts a fresh condition list, each and... method
 * appends a column-and-operator condition whose value stays separate as a bound parameter, and
 * orderByClause carries the sort.
 */
package com.dorvilin.quartz.pojo;

import lombok.Data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * @Description: 任务执行记录表查询条件
 */
@Data
public class TJobDetailExample {

    private String orderByClause;

    private Criteria criteria;

    /**
     * Replaces any earlier Criteria, so conditions built before a second call are dropped, and all
     * conditions must be chained onto the returned object.
     */
    public Criteria createCriteria() {
        criteria = new Criteria();
        return criteria;
    }

    @Data
    public static class Criteria {

        private final List<Criterion> criteria = new ArrayList<>();

        public Criteria andJobIdEqualTo(Integer value) {
            criteria.add(new Criterion("job_id =", value));
            return this;
        }

        public Criteria andStateEqualTo(String value) {
            criteria.add(new Criterion("state =", value));
            return this;
        }

        public Criteria andIdGreaterThan(Integer value) {
            criteria.add(new Criterion("id >", value));
            return this;
        }

        public Criteria andExecuteStarttimeLessThan(Date value) {
            criteria.add(new Criterion("execute_starttime <", value));
            return this;
        }

        public Criteria andExecuteStateEqualTo(String value) {
            criteria.add(new Criterion("execute_state =", value));
            return this;
        }
    }
}
