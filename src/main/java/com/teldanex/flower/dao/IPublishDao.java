/*
 * Draft-table DAO contract adding lookups by user id and by share_type to the generic CRUD
 * operations.
 */
package com.teldanex.flower.dao;

import com.teldanex.flower.module.bean.PublishInfo;

import java.util.List;

/**
 * 数据库操作，实现基本的增删查改
 */
public interface IPublishDao extends IBaseDao<PublishInfo> {

    List<PublishInfo> queryAllByUserId(long contactId);

    /**
     * 按状态查询
     */
    List<PublishInfo> queryAllByShareType(int shareType);

}
