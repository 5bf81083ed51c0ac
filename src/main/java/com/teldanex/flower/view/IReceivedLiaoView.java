/*
 * Callbacks receiving banter data and confirming that all items were marked.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.BanterBackInfo;

public interface IReceivedLiaoView {
    void showGetBanterSuccess(BanterBackInfo.Data dataList);
    void showMarkAllSuccess();
}
