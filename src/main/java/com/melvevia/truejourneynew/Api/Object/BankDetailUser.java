package com.melvevia.truejourneynew.Api.Object;

/**
 * One role of the BankDetail reply (Table) that the user may create.
 */
public class BankDetailUser {

    private String Id;
    private String Role;
    private String RoleId;

    public String getId() {
        return Id;
    }

    public String getRole() {
        return Role;
    }

    public String getRoleId() {
        return RoleId;
    }
}
