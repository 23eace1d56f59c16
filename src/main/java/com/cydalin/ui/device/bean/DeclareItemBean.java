/*
 * Holds a title, a body text and a drawable id for one declaration entry. The constructor sets all
 * three, and the setters can change them later. No value is checked, so null text or any int id is
 * kept as given.
 */
package com.cydalin.ui.device.bean;

public class DeclareItemBean
{
    private  String declareTitle;
    private  String declareText;
    private  int declareDrawableId;

    public DeclareItemBean(String title, String text, int drawableId){
        this.declareTitle = title;
        this.declareText = text;
        this.declareDrawableId =  drawableId;
    }

    public int getDeclareDrawableId() {
        return declareDrawableId;
    }

    public String getDeclareText() {
        return declareText;
    }

    public String getDeclareTitle() {
        return declareTitle;
    }

    public void setDeclareDrawableId(int declareDrawableId) {
        this.declareDrawableId = declareDrawableId;
    }

    public void setDeclareText(String declareText) {
        this.declareText = declareText;
    }

    public void setDeclareTitle(String declareTitle) {
        this.declareTitle = declareTitle;
    }
}
