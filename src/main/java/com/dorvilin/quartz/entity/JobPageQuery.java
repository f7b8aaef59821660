/*
 * Paging and filter input for the list endpoints: page defaults to 1 and limit to 10 when the JSON
 * omits them, id picks one job, and order names a sort.
 */
package com.dorvilin.quartz.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class JobPageQuery {

    @ApiModelProperty(value = "页码", name = "page")
    private Integer page = 1;
    @ApiModelProperty(value = "每页条数", name = "limit")
    private Integer limit = 10;
    @ApiModelProperty(value = "任务标识号", name = "id")
    private Integer id;
    @ApiModelProperty(value = "排序", name = "order")
    private String order;
}
