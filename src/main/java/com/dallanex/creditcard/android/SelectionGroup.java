/*
 * Keeps one selected button in a group of Selectable views, which are looked up by index.
 * addButton gives each view a SelectionClickListener that calls onSelect with its index. onSelect
 * updates currentId, calls select(true) on the chosen button, and clears the images of the others.
 * The casts in onSelect and clearOthers require every registered button to be a SelectButton.
 */
package com.dallanex.creditcard.android;

import android.view.View;

import java.util.HashMap;

/**
 * 管理一组可选中按钮的选中状态
 * 
 * 
 */
public class SelectionGroup {
    /**
     * Is -1 until a button is selected or setCurrentId is called, so the first click on any index
     * counts as a change.
     */
    private int currentId = -1;
    private boolean hasHistory = false;
    private HashMap<Integer, Selectable> buttons;

    public void setCurrentId(int id) {
        this.currentId = id;
    }

    public SelectionGroup() {
        buttons = new HashMap<Integer, Selectable>();
    }

    /**
     * Null input and objects that are not Views are ignored; for a duplicate index the listener is
     * still set, but the map keeps the first button, so select goes to that first one.
     */
    public void addButton(Selectable button) {
        if (button != null && button instanceof View) {
            final int index = button.getIndex();
            ((View) button).setOnClickListener(new SelectionClickListener(this, index));

            if (!buttons.containsKey(index)) {
                buttons.put(index, button);
            }
        }
    }

    /**
     * 设置是否有历史卡
     * 
     * @param hasHistory 是否有历史卡
     */
    public void setHasHistory(boolean hasHistory) {
        this.hasHistory = hasHistory;
    }

    public void onSelect(int id) {
        SilentLog.log("currentId" + this.currentId + "   当前点击id" + id + "是否有历史卡"
                + hasHistory);
        // A repeated click on the selected button does nothing unless its index is 7 and
        // hasHistory is true; then that button is unchecked and selected again.
        if (this.currentId == id && hasHistory && id == 7) {

            SelectButton personalButton = (SelectButton) buttons
                    .get(this.currentId);
            personalButton.setChecked(false);
            buttons.get(this.currentId).select(true);
        } else if (this.currentId != id) {
            // 判断是否要取消背景
            if (!((SelectButton) buttons.get(id)).fixedBackground) {
                clearOthers(id);
            }

            this.currentId = id;
            buttons.get(this.currentId).select(true);
        }
    }

    /**
     * Walks the keys 0 through size-1: with buttons 0, 1 and 2 and selected 1, the images of 0 and
     * 2 are set to null.
     */
    public void clearOthers(int selected) {
        for (int i = 0; i < buttons.size(); i++) {
            if (i == selected) {
                continue;
            }

            ((SelectButton) buttons.get(i)).setImageDrawable(null);
        }
    }
}
