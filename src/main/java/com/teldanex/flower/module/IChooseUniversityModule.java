/*
 * Searches universities by free text and adds a school by numeric id, replying with
 * FuzzySearchBackInfo and CompleteInfoBackInfo respectively.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.FuzzySearchBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

/**
 * 选择大学向下传递的模块
 */
public interface IChooseUniversityModule {
    void fuzzySearchUniversity(String content, IResponseCallback<FuzzySearchBackInfo> callback);
    void addSchool(int schoolId, IResponseCallback<CompleteInfoBackInfo> callback);
}
