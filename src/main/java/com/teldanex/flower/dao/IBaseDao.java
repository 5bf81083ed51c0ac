package com.teldanex.flower.dao;

import java.util.List;

/**
 * 数据执行类苦 基本数据方法
 */
public interface IBaseDao<T> {

    //获取所有对象
    List<T> queryAll();

    //增加数据
    long insert(T t);

    //增加集合数据
    long insertAll(List<T> ts);

    //更新数据
    long update(T t);

    //删除对应id数据
    long delete(long id);

    //删除所有数据
    void deleteAll();

}
