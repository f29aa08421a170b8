/*
 * One row of GetSlabResponse's Table1, holding four strings: Role, ID, businessModule and SlabId.
 * Each has a plain getter and setter with no validation.
 */
package com.melvevia.truejourneynew.Util;

public class GetSlabRole {

    /**
     * Every field is null until its setter runs.
     */
    private String Role, ID, businessModule, SlabId;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getBusinessModule() {
        return businessModule;
    }

    public void setBusinessModule(String businessModule) {
        this.businessModule = businessModule;
    }

    public String getSlabId() {
        return SlabId;
    }

    public void setSlabId(String slabId) {
        SlabId = slabId;
    }
}
