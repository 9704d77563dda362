/*
 * Checks the Room database against a fresh in-memory copy for each test. The tests cover inserting
 * and reading sales with their invoice lines, a failed multi-row insert rolling back entirely, and
 * a sale delete cascading to its invoice_head rows. The helpers build entities that carry only the
 * fields a test needs and leave the rest at their defaults.
 */
package tellezo.com.cloudmeservice.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteConstraintException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        // allowMainThreadQueries lets the DAOs run synchronously on the test thread; without it
        // Room throws on main-thread access.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void savesSalesWithTheirInvoiceLinesAndDeletesThem() {
        SaleDao saleDao = db.saleDao();
        InvoiceDao invoiceDao = db.invoiceDao();
        saleDao.insertAll(sale(1, false));
        saleDao.insertAll(sale(2, true));
        saleDao.insertAll(sale(3, false));

        assertEquals(Arrays.asList(1, 2), ids(saleDao.loadAllByIds(new int[]{1, 2})));
        // Passing false returns the sales not yet uploaded, here 1 and 3 but not the uploaded 2.
        assertEquals(Arrays.asList(1, 3), ids(saleDao.loadSalesToPushss(false)));

        // Sale 3's line stores a null price and count, which come back null when read.
        invoiceDao.insertAll(Arrays.asList(line(1, "Tea", 2.5, 2), line(1, "Cake", 4.0, 1), line(3, "Milk", null, null)));
        List<Invoice> lines = invoiceDao.loadAllById(1);
        assertEquals(2, lines.size());
        assertEquals("Tea", lines.get(0).getName());
        assertEquals(Double.valueOf(2.5), lines.get(0).getPrice());
        assertEquals(Integer.valueOf(2), lines.get(0).getCount());
        // invoice_id was never set, so a positive value shows that the database generated it.
        assertTrue(lines.get(0).getInvoice_id() > 0);
        assertNull(invoiceDao.loadAllById(3).get(0).getPrice());
        assertEquals(3, invoiceDao.getAll().size());

        // Room deletes by primary key, so a fresh object with the same id removes the stored row.
        saleDao.delete(sale(1, false));
        // invoiceDao.delete is given a Sales object, here sale 3; the last check covers only the
        // sales table.
        invoiceDao.delete(sale(3, false));
        assertEquals(Arrays.asList(2), ids(saleDao.getAll()));
    }

    @Test
    public void duplicateKeyThrowsAndLeavesNoneOfTheInsertedLines() {
        Invoice first = line(1, "Tea", 2.5, 1);
        // Both lines carry the same explicit key 7, so the second row breaks the key constraint.
        first.setInvoice_id(7);
        Invoice duplicate = line(1, "Cake", 4.0, 1);
        duplicate.setInvoice_id(7);
        try {
            db.invoiceDao().insertAll(Arrays.asList(first, duplicate));
            fail();
        } catch (SQLiteConstraintException expected) {
        }
        // The empty table shows that insertAll ran as one transaction: the first line was rolled
        // back too.
        assertTrue(db.invoiceDao().getAll().isEmpty());
    }

    @Test
    public void deletingASaleDeletesItsInvoiceHeads() {
        db.saleDao().insertAll(sale(1, false));
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        ContentValues head = new ContentValues();
        Cursor columns = sql.query("PRAGMA table_info(invoice_head)");
        while (columns.moveToNext()) {
            // Fills every NOT NULL non-key column with "x" so the raw insert meets its constraints
            // without knowing the entity's fields; SQLite's loose typing accepts the text in
            // numeric columns.
            if (columns.getInt(3) == 1 && columns.getInt(5) == 0) {
                head.put(columns.getString(1), "x");
            }
        }
        // Overwrites any placeholder for sales_id so the head row points at sale 1.
        head.put("sales_id", 1);
        sql.insert("invoice_head", SQLiteDatabase.CONFLICT_ABORT, head);

        db.saleDao().delete(sale(1, false));
        // No rows left means the sale delete cascaded to invoice_head.
        assertEquals(0, sql.query("SELECT * FROM invoice_head").getCount());
    }

    private static Sales sale(int id, boolean uploaded) {
        Sales sales = new Sales();
        sales.setSales_id(id);
        sales.setUpload_status(uploaded);
        return sales;
    }

    private static Invoice line(int salesId, String name, Double price, Integer count) {
        Invoice invoice = new Invoice();
        invoice.setSales_id(salesId);
        invoice.setName(name);
        invoice.setPrice(price);
        invoice.setCount(count);
        return invoice;
    }

    private static List<Integer> ids(List<Sales> sales) {
        List<Integer> ids = new ArrayList<>();
        for (Sales s : sales) {
            ids.add(s.getSales_id());
        }
        return ids;
    }
}
