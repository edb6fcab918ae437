/*
 * Holds one city as name, pinyin and id, set once through the constructor with no setters, so a
 * City cannot change after creation.
 */
package net.galtenex.xingku.api.entity.element;

/**
 * 城市列表里的一个城市: 名称(不带"市"), 拼音, 行政区划代码
 */
public class City {
    private String name;
    private String pinyin;
    private String id;

    /**
     * No argument is checked, so any of the three can be null.
     */
    public City(String name, String pinyin, String id) {
        this.name = name;
        this.pinyin = pinyin;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getId() {
        return id;
    }
}
