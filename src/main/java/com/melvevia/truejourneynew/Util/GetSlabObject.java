/*
 * Plain holder for one Id and Name row of GetSlabResponse's Table list, with unchecked string
 * getters and setters.
 */
package com.melvevia.truejourneynew.Util;

public class GetSlabObject {
    private String Id, Name;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
