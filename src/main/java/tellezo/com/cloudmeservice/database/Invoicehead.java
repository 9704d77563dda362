/*
 * Defines the Room entity for the invoice_head table: one header row per invoice, holding the
 * transaction and invoice numbers, customer, totals, delivery and order details. Each row points
 * to a sales_table row through sales_id. The table declares a cascading foreign key on sales_id,
 * so deleting or re-keying a Sales row through the DAOs carries through to the heads that
 * reference it. Each column is a private field that Room reaches only through its getter and
 * setter pair. Money amounts and times are stored as text rather than numbers.
 */
package tellezo.com.cloudmeservice.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

/**
 * With CASCADE on both delete and update, removing Sales row 5 (as InvoiceDao.delete does) also
 * removes every head with sales_id 5, and changing that row's sales_id rewrites theirs. The index
 * on sales_id keeps these child lookups from scanning the whole table.
 */
@Entity(tableName = "invoice_head",foreignKeys = @ForeignKey(entity = Sales.class,
        parentColumns = "sales_id",
        childColumns = "sales_id",
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE),indices = {@Index(value = {"sales_id"})})
public class Invoicehead {

    // Room maps each private field through a getter and setter whose names match the field, so
    // renaming one side without the other breaks that column's mapping.
    public String getInvoiceTranNo() {
        return invoiceTranNo;
    }

    public void setInvoiceTranNo(String invoiceTranNo) {
        this.invoiceTranNo = invoiceTranNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceCustId() {
        return invoiceCustId;
    }

    public void setInvoiceCustId(String invoiceCustId) {
        this.invoiceCustId = invoiceCustId;
    }

    public String getInvoiceCreatedUser() {
        return invoiceCreatedUser;
    }

    public void setInvoiceCreatedUser(String invoiceCreatedUser) {
        this.invoiceCreatedUser = invoiceCreatedUser;
    }

    // The creation date is held as free text, so comparing or sorting by it depends on the format
    // callers store.
    public String getInvoiceCreatedDt() {
        return invoiceCreatedDt;
    }

    public void setInvoiceCreatedDt(String invoiceCreatedDt) {
        this.invoiceCreatedDt = invoiceCreatedDt;
    }

    public String getInvoiceLocation() {
        return invoiceLocation;
    }

    public void setInvoiceLocation(String invoiceLocation) {
        this.invoiceLocation = invoiceLocation;
    }

    // Gross, discount, nett and VAT are all Strings, so any arithmetic on them needs parsing
    // first, and the database will not check that they hold numbers.
    public String getInvoiceGross() {
        return invoiceGross;
    }

    public void setInvoiceGross(String invoiceGross) {
        this.invoiceGross = invoiceGross;
    }

    public String getInvoiceDiscount() {
        return invoiceDiscount;
    }

    public void setInvoiceDiscount(String invoiceDiscount) {
        this.invoiceDiscount = invoiceDiscount;
    }

    public String getInvoiceNett() {
        return invoiceNett;
    }

    public void setInvoiceNett(String invoiceNett) {
        this.invoiceNett = invoiceNett;
    }

    public String getInvoiceCurrency() {
        return invoiceCurrency;
    }

    public void setInvoiceCurrency(String invoiceCurrency) {
        this.invoiceCurrency = invoiceCurrency;
    }

    public String getInvoiceSalePerson() {
        return invoiceSalePerson;
    }

    public void setInvoiceSalePerson(String invoiceSalePerson) {
        this.invoiceSalePerson = invoiceSalePerson;
    }

    public String getInvoiceTillId() {
        return invoiceTillId;
    }

    public void setInvoiceTillId(String invoiceTillId) {
        this.invoiceTillId = invoiceTillId;
    }

    public String getInvoiceBusinessDt() {
        return invoiceBusinessDt;
    }

    public void setInvoiceBusinessDt(String invoiceBusinessDt) {
        this.invoiceBusinessDt = invoiceBusinessDt;
    }

    public String getRestDelType() {
        return restDelType;
    }

    public void setRestDelType(String restDelType) {
        this.restDelType = restDelType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRestTableNo() {
        return restTableNo;
    }

    public void setRestTableNo(String restTableNo) {
        this.restTableNo = restTableNo;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getDeliverBoy() {
        return deliverBoy;
    }

    public void setDeliverBoy(String deliverBoy) {
        this.deliverBoy = deliverBoy;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDiscountBy() {
        return discountBy;
    }

    public void setDiscountBy(String discountBy) {
        this.discountBy = discountBy;
    }

    public String getDiscountRemarks() {
        return discountRemarks;
    }

    public void setDiscountRemarks(String discountRemarks) {
        this.discountRemarks = discountRemarks;
    }

    public String getNoOfPacks() {
        return noOfPacks;
    }

    public void setNoOfPacks(String noOfPacks) {
        this.noOfPacks = noOfPacks;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getInvoiceVat() {
        return invoiceVat;
    }

    public void setInvoiceVat(String invoiceVat) {
        this.invoiceVat = invoiceVat;
    }



    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustMob() {
        return custMob;
    }

    public void setCustMob(String custMob) {
        this.custMob = custMob;
    }

    public String getCustMob2() {
        return custMob2;
    }

    public void setCustMob2(String custMob2) {
        this.custMob2 = custMob2;
    }

    public String getCustAdd() {
        return custAdd;
    }

    public void setCustAdd(String custAdd) {
        this.custAdd = custAdd;
    }

    // tableId is 0 until the row is inserted and SQLite assigns the key.
    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    // Because salesId is a primitive int, it is never null; a head whose id matches no sales row
    // breaks the foreign key above.
    public int getSalesId() {
        return salesId;
    }

    public void setSalesId(int salesId) {
        this.salesId = salesId;
    }

    // With autoGenerate, inserting a head whose tableId is 0 lets SQLite pick the next key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "table_id")
    private int tableId;

    // The sale this head belongs to; the foreign key and index above refer to this column.
    @ColumnInfo(name = "sales_id")
    private int salesId;

    // The fields marked @NotNull are the values every head is expected to carry: numbers, customer
    // id, creating user and date, amounts, currency, sales person, VAT, entry time, order time and
    // customer name.
    @NotNull
    @ColumnInfo(name = "invoiceTranNo")
    private String invoiceTranNo;

    @NotNull
    @ColumnInfo(name = "invoiceNo")
    private String invoiceNo;

    @NotNull
    @ColumnInfo(name = "invoiceCustId")
    private String invoiceCustId;

    @NotNull
    @ColumnInfo(name = "invoiceCreatedUser")
    private String invoiceCreatedUser;

    @NotNull
    @ColumnInfo(name = "invoiceCreatedDt")
    private String invoiceCreatedDt;

    // Fields without @NotNull, such as this location, may be left null.
    @ColumnInfo(name = "invoiceLocation")
    private String invoiceLocation;

    @NotNull
    @ColumnInfo(name = "invoiceGross")
    private String invoiceGross;


    @NotNull
    @ColumnInfo(name = "invoiceDiscount")
    private String invoiceDiscount;

    @NotNull
    @ColumnInfo(name = "invoiceNett")
    private String invoiceNett;

    @NotNull
    @ColumnInfo(name = "invoiceCurrency")
    private String invoiceCurrency;

    @NotNull
    @ColumnInfo(name = "invoiceSalePerson")
    private String invoiceSalePerson;


    @ColumnInfo(name = "invoiceTillId")
    private String invoiceTillId;



    @ColumnInfo(name = "invoiceBusinessDt")
    private String invoiceBusinessDt;

    // VAT is text like the other amounts and, like them, is marked @NotNull.
    @NotNull
    @ColumnInfo(name = "invoiceVat")
    private String invoiceVat;

    @ColumnInfo(name = "remarks")
    private String remarks;

    @ColumnInfo(name = "restTableNo")
    private String restTableNo;

    @ColumnInfo(name = "restDelType")
    private String restDelType;

    // Entry and order times are both required Strings, with no format enforced by this class.
    @NotNull
    @ColumnInfo(name = "entryTime")
    private String entryTime;

    @ColumnInfo(name = "deliverBoy")
    private String deliverBoy;

    @NotNull
    @ColumnInfo(name = "orderTime")
    private String orderTime;

    @ColumnInfo(name = "orderNo")
    private String orderNo;

    @ColumnInfo(name = "discountBy")
    private String discountBy;

    @ColumnInfo(name = "discountRemarks")
    private String discountRemarks;

    @ColumnInfo(name = "noOfPacks")
    private String noOfPacks;

    // The customer name is required, while the phone numbers, address and delivery details after
    // it are optional.
    @ColumnInfo(name = "custName")
    @NotNull
    private String custName;

    @ColumnInfo(name = "custMob")
    private String custMob;

    @ColumnInfo(name = "deliveryType")
    private String deliveryType;

    @ColumnInfo(name = "custMob2")
    private String custMob2;

    @ColumnInfo(name = "deliveryArea")
    private String deliveryArea;

    @ColumnInfo(name = "custAdd")
    private String custAdd;


}
