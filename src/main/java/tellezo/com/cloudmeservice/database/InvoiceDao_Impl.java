/*
 * Implements InvoiceDao on top of Room: it writes Invoice rows into invoice_table, removes Sales
 * rows from sales_table by sales_id, and reads invoice rows back, either all of them or those for
 * one sales_id. The constructor builds one insertion adapter and one deletion adapter against the
 * given RoomDatabase, and every later write reuses them. Each write runs in its own transaction,
 * which is marked successful only if the adapter returns normally. Each read acquires a pooled
 * query, copies cursor columns onto new Invoice objects, and frees the cursor and the query in a
 * finally block.
 */
package tellezo.com.cloudmeservice.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared without type arguments, so their calls are unchecked; the
 * constructor gives them their concrete Invoice and Sales types.
 */
@SuppressWarnings("unchecked")
public class InvoiceDao_Impl implements InvoiceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfInvoice;

  /**
   * Although this class serves invoices, this adapter deletes from sales_table, keyed only on
   * sales_id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSales;

  public InvoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoice = new EntityInsertionAdapter<Invoice>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an invoice_id of 0 into NULL, which lets SQLite assign a fresh value when
        // invoice_id is the integer key: an Invoice with id 0 gets a new id, while one with id 7
        // is inserted as 7. With OR ABORT, a constraint conflict makes the insert throw. The eight
        // placeholders follow the column list in order, so bind below must use the same positions.
        return "INSERT OR ABORT INTO `invoice_table`(`invoice_id`,`sales_id`,`product_name`,`product_price`,`count`,`parent_id`,`product_id`,`remarks`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Invoice value) {
        // The two ids are bound without a null check, unlike the six columns after them, which
        // bind SQL NULL when their getter returns null.
        stmt.bindLong(1, value.getInvoice_id());
        stmt.bindLong(2, value.getSales_id());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getPrice());
        }
        if (value.getCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCount());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductId());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRemarks());
        }
      }
    };
    this.__deletionAdapterOfSales = new EntityDeletionOrUpdateAdapter<Sales>(__db) {
      @Override
      public String createQuery() {
        // The statement has a single placeholder, so bind must fill position 1 only.
        return "DELETE FROM `sales_table` WHERE `sales_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sales value) {
        // A Sales with a null id binds NULL, and sales_id = NULL is never true in SQL, so that
        // delete removes no row.
        if (value.getSales_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSales_id());
        }
      }
    };
  }

  @Override
  public void insertAll(List<Invoice> invoices) {
    // If any row in the list fails, for example a duplicate key aborting the second of three
    // inserts, the exception skips setTransactionSuccessful, and endTransaction then rolls back
    // the rows already written, so none of the three are stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInvoice.insert(invoices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Sales sales) {
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, and this method discards it.
      __deletionAdapterOfSales.handle(sales);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Invoice> getAll() {
    final String _sql = "SELECT * FROM invoice_table";
    // The 0 is the number of bind arguments. The acquired statement comes from a shared pool and
    // must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column positions are looked up once, before the loop. getColumnIndexOrThrow throws if
      // the table lacks any of these names.
      final int _cursorIndexOfInvoiceId = _cursor.getColumnIndexOrThrow("invoice_id");
      final int _cursorIndexOfSalesId = _cursor.getColumnIndexOrThrow("sales_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("product_name");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("product_price");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      // The list is sized to the row count up front. An empty table yields an empty list, never
      // null.
      final List<Invoice> _result = new ArrayList<Invoice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Invoice _item;
        _item = new Invoice();
        final int _tmpInvoice_id;
        // The int columns are read with getInt, so a NULL stored there comes back as 0 instead of
        // null.
        _tmpInvoice_id = _cursor.getInt(_cursorIndexOfInvoiceId);
        _item.setInvoice_id(_tmpInvoice_id);
        final int _tmpSales_id;
        _tmpSales_id = _cursor.getInt(_cursorIndexOfSalesId);
        _item.setSales_id(_tmpSales_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final Double _tmpPrice;
        // Price and count are checked with isNull so that a stored NULL stays a null Double or
        // Integer, rather than becoming 0.0 or 0.
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        _item.setCount(_tmpCount);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool; both steps run even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Invoice> loadAllById(int sales_id) {
    // This method matches rows on sales_id and maps them exactly as getAll does, so a column
    // change must be made in both loops and in the insert binding.
    final String _sql = "SELECT * FROM invoice_table WHERE sales_id  =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind positions are 1-based. An id with no rows gives an empty list.
    _statement.bindLong(_argIndex, sales_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfInvoiceId = _cursor.getColumnIndexOrThrow("invoice_id");
      final int _cursorIndexOfSalesId = _cursor.getColumnIndexOrThrow("sales_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("product_name");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("product_price");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final List<Invoice> _result = new ArrayList<Invoice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Invoice _item;
        _item = new Invoice();
        final int _tmpInvoice_id;
        _tmpInvoice_id = _cursor.getInt(_cursorIndexOfInvoiceId);
        _item.setInvoice_id(_tmpInvoice_id);
        final int _tmpSales_id;
        _tmpSales_id = _cursor.getInt(_cursorIndexOfSalesId);
        _item.setSales_id(_tmpSales_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfCount)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        }
        _item.setCount(_tmpCount);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
