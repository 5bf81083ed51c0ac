/*
 * Receives the SimpleBackInfo reply once a goods evaluation succeeds.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.SimpleBackInfo;

public interface IEvaluateGoodsView {

    void evluateSuccess(SimpleBackInfo simpleBackInfo);

}
