/*
 * Submits profile fields in one call, with sex, height and edu_type as ints and the rest as
 * strings. It also offers a fuzzySearchUniversity lookup with the same reply type as
 * IChooseUniversityModule.
 */
package com.teldanex.flower.module;

import com.teldanex.flower.module.bean.CompleteInfoBackInfo;
import com.teldanex.flower.module.bean.FuzzySearchBackInfo;
import com.teldanex.flower.module.retrofit.IResponseCallback;

public interface ICompleteInfoModule {
    void CompleteInfo(String nick_name,String birthday,int sex,int height,String edu,int edu_type,String profession,IResponseCallback<CompleteInfoBackInfo> callback);

    void fuzzySearchUniversity(String name, IResponseCallback<FuzzySearchBackInfo> callback);
}
