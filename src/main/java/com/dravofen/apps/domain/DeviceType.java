/*
 * Maps each kind of device to a string name, an int code and a display description, and turns
 * either key back into a constant by scanning values() in declaration order, giving empty when
 * nothing matches.
 */
package com.dravofen.apps.domain;

public enum DeviceType {
    empty("empty", 0, "none"),
    browser("browser", 1, "浏览器"),
    pc("pc", 2, "PC设备"),
    android("android", 3, "Andriod设备"),
    ios("ios", 4, "iOS设备"),
    win_phone("win_phone", 5, "Windows Phone设备");


    private String name;
    private int code;
    private String desc;

    private DeviceType(String name, int code, String desc) {
        this.name = name;
        this.code = code;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the first constant whose code equals the argument, else empty; for example 3 gives
     * android and 9 gives empty.
     */
    public static DeviceType getUserType(int code) {
        DeviceType type = empty;
        for (DeviceType item : DeviceType.values()) {
            if (item.getCode() == code) {
                type = item;
                break;
            }
        }
        return type;
    }

    /**
     * Looks up by name, the form the message tables store. An unknown name returns empty.
     */
    public static DeviceType getUserType(String name) {
        DeviceType type = empty;
        for (DeviceType item : DeviceType.values()) {
            // equals is called on the constant's own name, which is never null, so a null argument
            // simply matches nothing and yields empty.
            if (item.getName().equals(name)) {
                type = item;
                break;
            }
        }
        return type;
    }
}
