/*
 * Carries one user-list result: a status string, a message and the UserListRetailer rows that
 * UserListAdapter displays. It has only getters and setters, so nothing here checks the status,
 * and the list is stored and returned as the same object.
 */
package com.melvevia.truejourneynew.Userlist.dto;

import java.util.ArrayList;

public class UserListResponse {

    private String RESPONSESTATUS;
    private String message;
    private ArrayList<UserListRetailer> UserList;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public void setRESPONSESTATUS(String RESPONSESTATUS) {
        this.RESPONSESTATUS = RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<UserListRetailer> getUserList() {
        return UserList;
    }

    public void setUserList(ArrayList<UserListRetailer> userList) {
        UserList = userList;
    }
}
