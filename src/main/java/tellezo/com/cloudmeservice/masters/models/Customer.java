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

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustMob() {
        return custMob;
    }

    public void setCustMob(String custMob) {
        this.custMob = custMob;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupTrn() {
        return groupTrn;
    }

    public void setGroupTrn(String groupTrn) {
        this.groupTrn = groupTrn;
    }
}
