/*
 * A plain mutable holder that pairs one AddWordFrame with its AddWordFrameState. It does not
 * create or check either value, so both stay null until their setters run.
 */
package com.fendarix.wyapps.school.martix.funny.addworddemo.view;

/**
 * 保持单个的AddWordFrame实例及其状态
 */
public class AddFrameHolder {
    private AddWordFrame addWordFrame;
    private AddWordFrameState state;


    public AddWordFrame getAddWordFrame() {
        return addWordFrame;
    }

    public void setAddWordFrame(AddWordFrame addWordFrame) {
        this.addWordFrame = addWordFrame;
    }

    public AddWordFrameState getState() {
        return state;
    }

    public void setState(AddWordFrameState state) {
        this.state = state;
    }
}
