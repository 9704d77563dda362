/*
 * Stored invoice rows: insert in bulk, read all rows or one sale's rows, or delete by sale.
 */
package tellezo.com.cloudmeservice.database;

import java.util.List;

public interface InvoiceDao {
    void insertAll(List<Invoice> invoices);

    void delete(Sales sales);

    List<Invoice> getAll();

    List<Invoice> loadAllById(int sales_id);
}
