/*
 * Room row of sales_table, keyed by a caller-chosen sales_id, with a boolean upload_status that
 * starts false.
 */
package tellezo.com.cloudmeservice.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "sales_table")
public class Sales {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "sales_id")
    private Integer sales_id;

    @ColumnInfo(name = "upload_status")
    private boolean upload_status;

    @NonNull
    public Integer getSales_id() {
        return sales_id;
    }

    public void setSales_id(@NonNull Integer sales_id) {
        this.sales_id = sales_id;
    }

    public boolean isUpload_status() {
        return upload_status;
    }

    public void setUpload_status(boolean upload_status) {
        this.upload_status = upload_status;
    }
}
