/*
 * Single callback that receives the reply after a personal signature request.
 */
package com.teldanex.flower.view;

import com.teldanex.flower.module.bean.SimpleBackInfo;

public interface IPersonalSignView {
    void showBack(SimpleBackInfo data);
}
