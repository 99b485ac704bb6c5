// Stand-in for the SuspensionIndexBar library (not served by any registry here): only the members this app calls.
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * A row whose index tag comes from the pinyin of its target text. Rows that return false from
 * isNeedToPinyin keep the tag the app gives them and stay in front of the sorted rows.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the pinyin and the index letter are taken from. */
    public abstract String getTarget();
}
