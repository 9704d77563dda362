/*
 * Room database over the sales, invoice and invoice-head tables, opened once per process through
 * getInstance.
 */
package tellezo.com.cloudmeservice.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

@Database(entities = {Sales.class, Invoice.class, Invoicehead.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract SaleDao saleDao();

    public InvoiceDao invoiceDao() {
        return new InvoiceDao_Impl(this);
    }

    // Synchronized so concurrent first calls build only one instance. Using the application
    // context keeps the instance from holding an activity.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "cloudme_database").build();
        }
        return instance;
    }
}
