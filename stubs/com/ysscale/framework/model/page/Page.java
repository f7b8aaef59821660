package com.ysscale.framework.model.page;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.ysscale framework, which no registry serves: only the members this project calls.
 */
@Data
public class Page<T> {

    private long total;

    private List<T> list = new ArrayList<>();
}
