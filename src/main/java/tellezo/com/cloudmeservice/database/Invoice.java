/*
 * Room row of invoice_table holding one product line of a sale. It is tied to a sales_table row
 * only by a matching sales_id value, since no foreign key is declared.
 */
package tellezo.com.cloudmeservice.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "invoice_table")
public class Invoice {

    /**
     * Inserting with an id of 0 lets SQLite assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "invoice_id")
    private int invoice_id;

    @ColumnInfo(name = "sales_id")
    private int sales_id;

    /**
     * Column names differ from field names here, so SQL must use the column names, such as
     * product_name and product_price.
     */
    @ColumnInfo(name = "product_name")
    private String name;

    /**
     * The boxed types make price and count nullable columns, while the int ids are NOT NULL.
     */
    @ColumnInfo(name = "product_price")
    private Double price;

    @ColumnInfo(name = "count")
    private Integer count;

    @ColumnInfo(name = "parent_id")
    private String parentId;

    @ColumnInfo(name = "product_id")
    private String productId;

    @ColumnInfo(name = "remarks")
    private String remarks;

    /**
     * Room reads and fills the private fields through these getters and setters, so each field
     * needs both.
     */
    public int getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(int invoice_id) {
        this.invoice_id = invoice_id;
    }

    public int getSales_id() {
        return sales_id;
    }

    public void setSales_id(int sales_id) {
        this.sales_id = sales_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
