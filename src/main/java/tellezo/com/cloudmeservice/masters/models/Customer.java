/*
 * Customer record with getters only; nothing shown here sets its fields, so they stay null unless
 * they are filled reflectively, for example by the Gson converter used for server replies.
 */
package tellezo.com.cloudmeservice.masters.models;

public class Customer {
    private String code;
    private String name;
    private String address;
    private String custMob;
    private String groupName;
    private String groupTrn;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCustMob() {
        return custMob;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupTrn() {
        return groupTrn;
    }
}
