package com.obvanex.cleanindo.helperClass;

/**
 * A waste type; its id is the address of the video that WasteManageVideo plays.
 */
public class WasteModal {
    private String id;
    private String name;
    private String advantage;
    private String disadvantage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAdvantage() {
        return advantage;
    }

    public String getDisadvantage() {
        return disadvantage;
    }
}
