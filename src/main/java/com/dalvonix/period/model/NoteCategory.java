/*
 * Plain data holder for one category of note entries. It keeps a name and a name_cn, a number and
 * an image stored as strings, a select_type flag whose comment marks true as multiple choice and
 * false as single choice, an in_peroid flag, and the NoteItem options in datas. It has only
 * getters and setters and no explicit constructor, so every field starts null or false.
 */
package com.dalvonix.period.model;

import java.util.List;

public class NoteCategory {
    private String name;
    private String name_cn;
    private String number;
    private String image;
    private boolean select_type;//true多选，false单选
    private boolean in_peroid;
    private List<NoteItem> datas;

    public boolean isIn_peroid() {
        return in_peroid;
    }

    public void setIn_peroid(boolean in_peroid) {
        this.in_peroid = in_peroid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelect_type() {
        return select_type;
    }

    public void setSelect_type(boolean select_type) {
        this.select_type = select_type;
    }

    public List<NoteItem> getDatas() {
        return datas;
    }

    public void setDatas(List<NoteItem> datas) {
        this.datas = datas;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
