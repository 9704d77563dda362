/*
 * Room DAO for sales_table: it reads all sales, sales by an id list or sales by upload_status, and
 * inserts or deletes one Sales row.
 */
package tellezo.com.cloudmeservice.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface SaleDao {
    @Query("SELECT * FROM sales_table")
    List<Sales> getAll();

    /**
     * Room expands the array into one placeholder per id.
     */
    @Query("SELECT * FROM sales_table WHERE sales_id IN (:salesIds)")
    List<Sales> loadAllByIds(int[] salesIds);



    @Query("SELECT * FROM sales_table WHERE upload_status LIKE :status")
    List<Sales> loadSalesToPushss(boolean status);

    @Insert
    void insertAll(Sales sales);

    @Delete
    void delete(Sales items);
}
