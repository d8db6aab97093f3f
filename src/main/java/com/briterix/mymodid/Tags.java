/*
 * Holds constant mod identifier, name, version and group strings; the private constructor stops
 * instances from being created.
 */
package com.briterix.mymodid;

public class Tags {

    public static final String MODID = "IvToolkit";
    public static final String MODNAME = "IvToolkit";
    public static final String VERSION = "V1.2.2-1-7-10.4+e0c0e54d59-dirty";
    public static final String GROUPNAME = "elvinor.ivtoolkit";

    private Tags(){

    }
}
