/*
 * Holds an original path and a text path, both defaulting to "#IMG#".
 */
package com.quanotra.text;

public class SelectionBean {
    public String orgPath;
    public String textPath;


    public SelectionBean() {
        orgPath = "#IMG#";
        textPath = "#IMG#";
    }
}
