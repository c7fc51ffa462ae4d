/*
 * One page of results: the rows of this page, the total size of the whole data set, and two free
 * int slots whose meaning is set by the caller. getItems, getData, getDataList and getResultList
 * all return the same list. getTotal and getTotalCount both return datasetSize.
 */
package com.dravofen.android.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求结果：一页数据及数据集的总条数。
 */
public class ResultData<T> {

    /**
     * Starts as an empty list, so a new result reads as zero rows; setList can still replace it
     * with null.
     */
    private List<T> list = new ArrayList<T>();

    /**
     * 数据集总条数（不只是本页）
     */
    private int datasetSize;

    /**
     * arg1 and arg2 default to 0 and are not read by anything in this class.
     */
    private int arg1;

    private int arg2;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    /**
     * Each of these aliases returns the same list object, so a change made through one is seen
     * through all of them.
     */
    public List<T> getItems() {
        return list;
    }

    public List<T> getData() {
        return list;
    }

    public List<T> getDataList() {
        return list;
    }

    public List<T> getResultList() {
        return list;
    }

    public int getDatasetSize() {
        return datasetSize;
    }

    public void setDatasetSize(int datasetSize) {
        this.datasetSize = datasetSize;
    }

    public int getTotal() {
        return datasetSize;
    }

    public int getTotalCount() {
        return datasetSize;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }
}
