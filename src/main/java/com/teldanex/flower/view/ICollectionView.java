package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.CollectBackInfo;
import com.teldanex.flower.module.bean.SimpleBackInfo;

/**
 * 我的收藏
 */

public interface ICollectionView {

    void showGetMyCollectSuccess(CollectBackInfo collectBackInfo);

    /**
     * Called after a collected item is deleted, with a SimpleBackInfo and the deleted collect id.
     */
    void showDeleteCollectSuccess(SimpleBackInfo simpleBackInfo, String collect_id);
}
