/*
 * Shows a list of University entries. Receives a CompleteInfoBackInfo reply through
 * handleAddSchool after a school is added.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.University;

import java.util.List;

/**
 * 选择学校
 */

public interface IChooseUniversityView {

    void showUniversity(List<University> universities);

    void handleAddSchool(CompleteInfoBackInfo completeInfoBackInfo);
}
