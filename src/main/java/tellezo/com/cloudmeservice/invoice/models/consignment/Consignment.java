/*
 * A consignment as getConsignmentDetail returns it: a head, its item lines and a group name, set
 * only by deserialization.
 */
package tellezo.com.cloudmeservice.invoice.models.consignment;

import java.util.List;

public class Consignment {
    private ConsignmentHead head;
    private List<ConsignmentDetail> consignmentDetails;
    private String groupname;

    public ConsignmentHead getHead() {
        return head;
    }

    public List<ConsignmentDetail> getConsignmentDetails() {
        return consignmentDetails;
    }

    public String getGroupname() {
        return groupname;
    }
}
