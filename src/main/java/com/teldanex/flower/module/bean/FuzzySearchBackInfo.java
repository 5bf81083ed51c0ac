/*
 * Wraps the list of schools returned by a school search; getData hands the list back as held.
 */
package com.teldanex.flower.module.bean;

import com.teldanex.flower.base.BaseBean;

import java.util.List;

/** 学校搜索结果 **/
public class FuzzySearchBackInfo extends BaseBean {
    private List<University> data;

    public List<University> getData() {
        return data;
    }
}
