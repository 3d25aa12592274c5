/*
 * Stores and loads OstWork rows in the `work` table through Room. The constructor builds one
 * statement wrapper each for insert, delete by id, full update by id and delete-all, and each
 * write method runs its wrapper inside its own transaction. Reads come in three forms: a blocking
 * lookup by id, a LiveData lookup by id, and a LiveData list filtered by type_work that also
 * attaches matching tbl_line and tbl_work_group rows. That list query walks its cursor twice,
 * first collecting id_line and id_group keys, then, after two batched IN queries fill the related
 * lists, building WorkWithDetails items. Every statement binds parameters by position, so each SQL
 * column list and its bind order must change together.
 */
package al.jehona.apps.jpunaandroid.Persistence.Dao.works;

import al.jehona.apps.jpunaandroid.Model.WorkGroup;
import al.jehona.apps.jpunaandroid.Model.WorkLine;
import al.jehona.apps.jpunaandroid.Model.works.OstWork;
import al.jehona.apps.jpunaandroid.Model.works.WorkWithDetails;
import al.jehona.apps.jpunaandroid.Utils.DateConverter;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All methods share the one RoomDatabase given to the constructor, and the adapters and shared
 * statement built there are kept and reused for every later call rather than rebuilt per call.
 */
public final class WorkDao_Impl implements WorkDao {
  /**
   * Database that every statement, cursor and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Wraps the INSERT OR ABORT statement and binds all 21 columns of an OstWork to it.
   */
  private final EntityInsertionAdapter<OstWork> __insertionAdapterOfOstWork;

  /**
   * Deletes one row, matched only by the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<OstWork> __deletionAdapterOfOstWork;

  /**
   * Rewrites all 21 columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<OstWork> __updateAdapterOfOstWork;

  /**
   * Reusable parameterless DELETE statement; each use must acquire it and later release it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WorkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT means a constraint failure, such as a duplicate primary key, throws and undoes that
    // statement instead of replacing or silently skipping the row.
    this.__insertionAdapterOfOstWork = new EntityInsertionAdapter<OstWork>(__db) {
      @Override
      public String createQuery() {
        // The 21 names in the column list map to bind indexes 1 to 21 in bind below, in this exact
        // order, so adding or reordering a column means changing both places together.
        return "INSERT OR ABORT INTO `work`(`id`,`systemId`,`name`,`subject`,`actual_situation`,`intervention`,`final_notes`,`other_notes`,`plan_start_date`,`plan_end_date`,`done_start_date`,`done_end_date`,`id_line`,`id_group`,`id_type`,`id_substation`,`id_creator`,`status`,`id_operation_unit`,`is_sync`,`type_work`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable getter is checked first: null becomes SQL NULL, anything else is bound as a
      // long or as text at its fixed position.
      @Override
      public void bind(SupportSQLiteStatement stmt, OstWork value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSystemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSystemId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject());
        }
        if (value.getActual_situation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActual_situation());
        }
        if (value.getIntervention() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntervention());
        }
        if (value.getFinal_notes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFinal_notes());
        }
        if (value.getOther_notes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOther_notes());
        }
        // Dates are turned into a Long by DateConverter.fromDate; a null result is stored as NULL,
        // otherwise the number is bound at index 9, and indexes 10 to 12 repeat the pattern for
        // the other three dates.
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.plan_start_date);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.fromDate(value.plan_end_date);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.fromDate(value.done_start_date);
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.fromDate(value.done_end_date);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getId_line() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId_line());
        }
        if (value.getId_group() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId_group());
        }
        if (value.getId_type() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId_type());
        }
        if (value.getId_substation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId_substation());
        }
        if (value.getId_creator() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId_creator());
        }
        // status, is_sync and type_work come from Integer getters and are widened to long for
        // binding; the queries below read them back with getInt.
        if (value.getStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getStatus());
        }
        if (value.getId_operation_unit() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getId_operation_unit());
        }
        if (value.getIs_sync() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getIs_sync());
        }
        if (value.getType_work() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getType_work());
        }
      }
    };
    // Delete looks only at the id; every other field of the passed entity is ignored.
    this.__deletionAdapterOfOstWork = new EntityDeletionOrUpdateAdapter<OstWork>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `work` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OstWork value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an entity that
        // has no id removes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // OR ABORT here too: a constraint failure during the update throws rather than skipping the
    // row.
    this.__updateAdapterOfOstWork = new EntityDeletionOrUpdateAdapter<OstWork>(__db) {
      @Override
      public String createQuery() {
        // There are 22 placeholders: 1 to 21 set the columns in the same order as the insert, and
        // 22 is the WHERE id, so the id column is written back with the same value it is matched
        // on.
        return "UPDATE OR ABORT `work` SET `id` = ?,`systemId` = ?,`name` = ?,`subject` = ?,`actual_situation` = ?,`intervention` = ?,`final_notes` = ?,`other_notes` = ?,`plan_start_date` = ?,`plan_end_date` = ?,`done_start_date` = ?,`done_end_date` = ?,`id_line` = ?,`id_group` = ?,`id_type` = ?,`id_substation` = ?,`id_creator` = ?,`status` = ?,`id_operation_unit` = ?,`is_sync` = ?,`type_work` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OstWork value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSystemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSystemId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject());
        }
        if (value.getActual_situation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActual_situation());
        }
        if (value.getIntervention() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntervention());
        }
        if (value.getFinal_notes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFinal_notes());
        }
        if (value.getOther_notes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOther_notes());
        }
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.plan_start_date);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.fromDate(value.plan_end_date);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.fromDate(value.done_start_date);
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.fromDate(value.done_end_date);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getId_line() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId_line());
        }
        if (value.getId_group() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId_group());
        }
        if (value.getId_type() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId_type());
        }
        if (value.getId_substation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId_substation());
        }
        if (value.getId_creator() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId_creator());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getStatus());
        }
        if (value.getId_operation_unit() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getId_operation_unit());
        }
        if (value.getIs_sync() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getIs_sync());
        }
        if (value.getType_work() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getType_work());
        }
        // Index 22 repeats the id for the WHERE clause; as with delete, a null id matches no row
        // and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getId());
        }
      }
    };
    // Shared statement so repeated deleteAll calls can reuse one compiled statement instead of
    // compiling the SQL each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of work is removed; rows in tbl_line and tbl_work_group
        // are not touched by this statement.
        final String _query = "DELETE FROM work";
        return _query;
      }
    };
  }

  /**
   * Returns the row id SQLite assigned to the new row, as given by insertAndReturnId. If the
   * insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls the
   * transaction back, so the exception reaches the caller with nothing written.
   */
  @Override
  public Long insert(final OstWork work) {
    // Room's check that this blocking call is not made from inside a suspending (coroutine)
    // transaction; the same guard opens every write and the blocking read.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfOstWork.insertAndReturnId(work);
      // Must run after the write and before endTransaction; without it endTransaction would roll
      // the insert back even though no exception occurred.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals work's id inside its own transaction; the affected-row count
   * returned by handle is dropped, so the caller cannot tell whether any row matched.
   */
  @Override
  public void deleteAvari(final OstWork work) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deletion adapter binds only the id into DELETE ... WHERE id = ? and runs it once for
      // this entity.
      __deletionAdapterOfOstWork.handle(work);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row with work's id; if no row has that id nothing changes and
   * no error is raised, since the count from handle is discarded here too.
   */
  @Override
  public void updateAvari(final OstWork work) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 22 parameters from work and runs the UPDATE once.
      __updateAdapterOfOstWork.handle(work);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the work table in one transaction; a later insert starts from an empty table.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be handed back even when execution throws; the finally block
    // does this after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing returns the statement to the shared wrapper so the next deleteAll can reuse it
      // instead of building another.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns a LiveData that re-runs the query whenever tbl_line, tbl_work_group or work changes,
   * delivering the works of the given type_work, highest id first, each with its line and group
   * lists attached.
   */
  @Override
  public LiveData<List<WorkWithDetails>> getAllAvaries(final Integer type_work) {
    // Only work columns are selected here; line and group names are loaded by separate queries
    // below. Ordering by id desc turns ids 3, 7, 5 into 7, 5, 3.
    final String _sql = "SELECT * FROM work where type_work = ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type_work binds NULL, and `type_work = NULL` never holds, so passing null yields an
    // empty list, not the rows whose type_work is NULL.
    if (type_work == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type_work);
    }
    // The table array names every table the result reads, including both relation tables, so
    // changing a line or group name also refreshes observers; false means the callable is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_line","tbl_work_group","work"}, false, new Callable<List<WorkWithDetails>>() {
      @Override
      public List<WorkWithDetails> call() throws Exception {
        // Passing true lets DBUtil copy the result before it is read; this cursor is walked twice,
        // with the two relation queries run between the passes.
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          // Column positions are looked up by name once per run; getColumnIndexOrThrow throws if a
          // column is missing, so a renamed column fails here instead of reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfActualSituation = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_situation");
          final int _cursorIndexOfIntervention = CursorUtil.getColumnIndexOrThrow(_cursor, "intervention");
          final int _cursorIndexOfFinalNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "final_notes");
          final int _cursorIndexOfOtherNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "other_notes");
          final int _cursorIndexOfPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_start_date");
          final int _cursorIndexOfPlanEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_end_date");
          final int _cursorIndexOfDoneStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "done_start_date");
          final int _cursorIndexOfDoneEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "done_end_date");
          final int _cursorIndexOfIdLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_line");
          final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "id_group");
          final int _cursorIndexOfIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_type");
          final int _cursorIndexOfIdSubstation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_substation");
          final int _cursorIndexOfIdCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "id_creator");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIdOperationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "id_operation_unit");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          final int _cursorIndexOfTypeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "type_work");
          // Maps from id_line and id_group to a list; each distinct key gets exactly one list,
          // which every row carrying that key will share.
          final LongSparseArray<ArrayList<WorkLine>> _collectionWorkLines = new LongSparseArray<ArrayList<WorkLine>>();
          final LongSparseArray<ArrayList<WorkGroup>> _collectionWorkGroups = new LongSparseArray<ArrayList<WorkGroup>>();
          // First pass only gathers distinct non-null keys: rows with id_line 5, 5 and 7 leave
          // keys 5 and 7 in the map, each with one empty list.
          while (_cursor.moveToNext()) {
            // NULL keys are skipped, so no lookup is made for them and those rows later receive a
            // fresh empty list.
            if (!_cursor.isNull(_cursorIndexOfIdLine)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfIdLine);
              ArrayList<WorkLine> _tmpWorkLinesCollection = _collectionWorkLines.get(_tmpKey);
              if (_tmpWorkLinesCollection == null) {
                _tmpWorkLinesCollection = new ArrayList<WorkLine>();
                _collectionWorkLines.put(_tmpKey, _tmpWorkLinesCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfIdGroup)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIdGroup);
              ArrayList<WorkGroup> _tmpWorkGroupsCollection = _collectionWorkGroups.get(_tmpKey_1);
              if (_tmpWorkGroupsCollection == null) {
                _tmpWorkGroupsCollection = new ArrayList<WorkGroup>();
                _collectionWorkGroups.put(_tmpKey_1, _tmpWorkGroupsCollection);
              }
            }
          }
          // Rewinds to before the first row so the second moveToNext loop starts again at row
          // zero; without it the second pass would see no rows.
          _cursor.moveToPosition(-1);
          // Both fetches fill the shared lists in place and must finish before the second pass,
          // which only reads the lists.
          __fetchRelationshiptblLineAsal_jehona_jpuna_android_Model_WorkLine(_collectionWorkLines);
          __fetchRelationshiptblWorkGroupAsal_jehona_jpuna_android_Model_WorkGroup(_collectionWorkGroups);
          // Sized to the row count, since each row yields exactly one item.
          final List<WorkWithDetails> _result = new ArrayList<WorkWithDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkWithDetails _item;
            final OstWork _tmpOstWork;
            // The OstWork is left null only when all 21 columns of the row are NULL; any non-null
            // column produces an object.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSystemId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSubject) && _cursor.isNull(_cursorIndexOfActualSituation) && _cursor.isNull(_cursorIndexOfIntervention) && _cursor.isNull(_cursorIndexOfFinalNotes) && _cursor.isNull(_cursorIndexOfOtherNotes) && _cursor.isNull(_cursorIndexOfPlanStartDate) && _cursor.isNull(_cursorIndexOfPlanEndDate) && _cursor.isNull(_cursorIndexOfDoneStartDate) && _cursor.isNull(_cursorIndexOfDoneEndDate) && _cursor.isNull(_cursorIndexOfIdLine) && _cursor.isNull(_cursorIndexOfIdGroup) && _cursor.isNull(_cursorIndexOfIdType) && _cursor.isNull(_cursorIndexOfIdSubstation) && _cursor.isNull(_cursorIndexOfIdCreator) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfIdOperationUnit) && _cursor.isNull(_cursorIndexOfIsSync) && _cursor.isNull(_cursorIndexOfTypeWork)) {
              _tmpOstWork = null;
            } else {
              _tmpOstWork = new OstWork();
              // Nullable numeric columns are checked with isNull first so NULL becomes a null
              // Long; getLong returns a primitive and cannot express NULL.
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _tmpOstWork.setId(_tmpId);
              final Long _tmpSystemId;
              if (_cursor.isNull(_cursorIndexOfSystemId)) {
                _tmpSystemId = null;
              } else {
                _tmpSystemId = _cursor.getLong(_cursorIndexOfSystemId);
              }
              _tmpOstWork.setSystemId(_tmpSystemId);
              final String _tmpName;
              // Text columns take whatever getString returns, with no separate isNull check.
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpOstWork.setName(_tmpName);
              final String _tmpSubject;
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
              _tmpOstWork.setSubject(_tmpSubject);
              final String _tmpActual_situation;
              _tmpActual_situation = _cursor.getString(_cursorIndexOfActualSituation);
              _tmpOstWork.setActual_situation(_tmpActual_situation);
              final String _tmpIntervention;
              _tmpIntervention = _cursor.getString(_cursorIndexOfIntervention);
              _tmpOstWork.setIntervention(_tmpIntervention);
              final String _tmpFinal_notes;
              _tmpFinal_notes = _cursor.getString(_cursorIndexOfFinalNotes);
              _tmpOstWork.setFinal_notes(_tmpFinal_notes);
              final String _tmpOther_notes;
              _tmpOther_notes = _cursor.getString(_cursorIndexOfOtherNotes);
              _tmpOstWork.setOther_notes(_tmpOther_notes);
              // For each date a NULL column passes null to DateConverter.toDate; otherwise the
              // stored long is handed back to the converter, mirroring fromDate in the adapters.
              _tmpOstWork.plan_start_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfPlanStartDate) ? null : _cursor.getLong(_cursorIndexOfPlanStartDate));
              _tmpOstWork.plan_end_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfPlanEndDate) ? null : _cursor.getLong(_cursorIndexOfPlanEndDate));
              _tmpOstWork.done_start_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfDoneStartDate) ? null : _cursor.getLong(_cursorIndexOfDoneStartDate));
              _tmpOstWork.done_end_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfDoneEndDate) ? null : _cursor.getLong(_cursorIndexOfDoneEndDate));
              final Long _tmpId_line;
              if (_cursor.isNull(_cursorIndexOfIdLine)) {
                _tmpId_line = null;
              } else {
                _tmpId_line = _cursor.getLong(_cursorIndexOfIdLine);
              }
              _tmpOstWork.setId_line(_tmpId_line);
              final Long _tmpId_group;
              if (_cursor.isNull(_cursorIndexOfIdGroup)) {
                _tmpId_group = null;
              } else {
                _tmpId_group = _cursor.getLong(_cursorIndexOfIdGroup);
              }
              _tmpOstWork.setId_group(_tmpId_group);
              final Long _tmpId_type;
              if (_cursor.isNull(_cursorIndexOfIdType)) {
                _tmpId_type = null;
              } else {
                _tmpId_type = _cursor.getLong(_cursorIndexOfIdType);
              }
              _tmpOstWork.setId_type(_tmpId_type);
              final Long _tmpId_substation;
              if (_cursor.isNull(_cursorIndexOfIdSubstation)) {
                _tmpId_substation = null;
              } else {
                _tmpId_substation = _cursor.getLong(_cursorIndexOfIdSubstation);
              }
              _tmpOstWork.setId_substation(_tmpId_substation);
              final Long _tmpId_creator;
              if (_cursor.isNull(_cursorIndexOfIdCreator)) {
                _tmpId_creator = null;
              } else {
                _tmpId_creator = _cursor.getLong(_cursorIndexOfIdCreator);
              }
              _tmpOstWork.setId_creator(_tmpId_creator);
              // status, is_sync and type_work are read with getInt into Integer, matching the
              // Integer setters, while the id columns use getLong.
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpOstWork.setStatus(_tmpStatus);
              final Long _tmpId_operation_unit;
              if (_cursor.isNull(_cursorIndexOfIdOperationUnit)) {
                _tmpId_operation_unit = null;
              } else {
                _tmpId_operation_unit = _cursor.getLong(_cursorIndexOfIdOperationUnit);
              }
              _tmpOstWork.setId_operation_unit(_tmpId_operation_unit);
              final Integer _tmpIs_sync;
              if (_cursor.isNull(_cursorIndexOfIsSync)) {
                _tmpIs_sync = null;
              } else {
                _tmpIs_sync = _cursor.getInt(_cursorIndexOfIsSync);
              }
              _tmpOstWork.setIs_sync(_tmpIs_sync);
              final Integer _tmpType_work;
              if (_cursor.isNull(_cursorIndexOfTypeWork)) {
                _tmpType_work = null;
              } else {
                _tmpType_work = _cursor.getInt(_cursorIndexOfTypeWork);
              }
              _tmpOstWork.setType_work(_tmpType_work);
            }
            // Looks up the list this row's id_line received in the first pass, which the relation
            // fetch has now filled.
            ArrayList<WorkLine> _tmpWorkLinesCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdLine)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfIdLine);
              _tmpWorkLinesCollection_1 = _collectionWorkLines.get(_tmpKey_2);
            } else {
              _tmpWorkLinesCollection_1 = null;
            }
            // Rows with a NULL id_line, or a key absent from the map, get a new empty list, so
            // workLines is never null in this result.
            if (_tmpWorkLinesCollection_1 == null) {
              _tmpWorkLinesCollection_1 = new ArrayList<WorkLine>();
            }
            // Groups follow the same rule: the shared list for a non-null id_group, a fresh empty
            // list otherwise.
            ArrayList<WorkGroup> _tmpWorkGroupsCollection_1;
            if (!_cursor.isNull(_cursorIndexOfIdGroup)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfIdGroup);
              _tmpWorkGroupsCollection_1 = _collectionWorkGroups.get(_tmpKey_3);
            } else {
              _tmpWorkGroupsCollection_1 = null;
            }
            if (_tmpWorkGroupsCollection_1 == null) {
              _tmpWorkGroupsCollection_1 = new ArrayList<WorkGroup>();
            }
            // Rows with the same id_line get the very same list object, so changing workLines on
            // one item also changes it on the others; workGroups behaves the same way.
            _item = new WorkWithDetails();
            _item.ostWork = _tmpOstWork;
            _item.workLines = _tmpWorkLinesCollection_1;
            _item.workGroups = _tmpWorkGroupsCollection_1;
            _result.add(_item);
          }
          // No work rows of that type give an empty list rather than null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query must outlive every re-run of this callable by the LiveData, so it is
      // released only when the callable itself is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData that re-queries whenever the work table changes and emits the row with the given id,
   * or null when no such row exists.
   */
  @Override
  public LiveData<OstWork> find(final Long id) {
    final String _sql = "SELECT * FROM work WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Only work is observed, since this query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"work"}, false, new Callable<OstWork>() {
      @Override
      public OstWork call() throws Exception {
        // false: no copy is requested; the cursor is read in a single pass with no other query in
        // between.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfActualSituation = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_situation");
          final int _cursorIndexOfIntervention = CursorUtil.getColumnIndexOrThrow(_cursor, "intervention");
          final int _cursorIndexOfFinalNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "final_notes");
          final int _cursorIndexOfOtherNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "other_notes");
          final int _cursorIndexOfPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_start_date");
          final int _cursorIndexOfPlanEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_end_date");
          final int _cursorIndexOfDoneStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "done_start_date");
          final int _cursorIndexOfDoneEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "done_end_date");
          final int _cursorIndexOfIdLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_line");
          final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "id_group");
          final int _cursorIndexOfIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_type");
          final int _cursorIndexOfIdSubstation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_substation");
          final int _cursorIndexOfIdCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "id_creator");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIdOperationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "id_operation_unit");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          final int _cursorIndexOfTypeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "type_work");
          final OstWork _result;
          // Only the first row is read; the object is built field by field in the same way as in
          // the list query.
          if(_cursor.moveToFirst()) {
            _result = new OstWork();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmpSystemId;
            if (_cursor.isNull(_cursorIndexOfSystemId)) {
              _tmpSystemId = null;
            } else {
              _tmpSystemId = _cursor.getLong(_cursorIndexOfSystemId);
            }
            _result.setSystemId(_tmpSystemId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _result.setSubject(_tmpSubject);
            final String _tmpActual_situation;
            _tmpActual_situation = _cursor.getString(_cursorIndexOfActualSituation);
            _result.setActual_situation(_tmpActual_situation);
            final String _tmpIntervention;
            _tmpIntervention = _cursor.getString(_cursorIndexOfIntervention);
            _result.setIntervention(_tmpIntervention);
            final String _tmpFinal_notes;
            _tmpFinal_notes = _cursor.getString(_cursorIndexOfFinalNotes);
            _result.setFinal_notes(_tmpFinal_notes);
            final String _tmpOther_notes;
            _tmpOther_notes = _cursor.getString(_cursorIndexOfOtherNotes);
            _result.setOther_notes(_tmpOther_notes);
            _result.plan_start_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfPlanStartDate) ? null : _cursor.getLong(_cursorIndexOfPlanStartDate));
            _result.plan_end_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfPlanEndDate) ? null : _cursor.getLong(_cursorIndexOfPlanEndDate));
            _result.done_start_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfDoneStartDate) ? null : _cursor.getLong(_cursorIndexOfDoneStartDate));
            _result.done_end_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfDoneEndDate) ? null : _cursor.getLong(_cursorIndexOfDoneEndDate));
            final Long _tmpId_line;
            if (_cursor.isNull(_cursorIndexOfIdLine)) {
              _tmpId_line = null;
            } else {
              _tmpId_line = _cursor.getLong(_cursorIndexOfIdLine);
            }
            _result.setId_line(_tmpId_line);
            final Long _tmpId_group;
            if (_cursor.isNull(_cursorIndexOfIdGroup)) {
              _tmpId_group = null;
            } else {
              _tmpId_group = _cursor.getLong(_cursorIndexOfIdGroup);
            }
            _result.setId_group(_tmpId_group);
            final Long _tmpId_type;
            if (_cursor.isNull(_cursorIndexOfIdType)) {
              _tmpId_type = null;
            } else {
              _tmpId_type = _cursor.getLong(_cursorIndexOfIdType);
            }
            _result.setId_type(_tmpId_type);
            final Long _tmpId_substation;
            if (_cursor.isNull(_cursorIndexOfIdSubstation)) {
              _tmpId_substation = null;
            } else {
              _tmpId_substation = _cursor.getLong(_cursorIndexOfIdSubstation);
            }
            _result.setId_substation(_tmpId_substation);
            final Long _tmpId_creator;
            if (_cursor.isNull(_cursorIndexOfIdCreator)) {
              _tmpId_creator = null;
            } else {
              _tmpId_creator = _cursor.getLong(_cursorIndexOfIdCreator);
            }
            _result.setId_creator(_tmpId_creator);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
            final Long _tmpId_operation_unit;
            if (_cursor.isNull(_cursorIndexOfIdOperationUnit)) {
              _tmpId_operation_unit = null;
            } else {
              _tmpId_operation_unit = _cursor.getLong(_cursorIndexOfIdOperationUnit);
            }
            _result.setId_operation_unit(_tmpId_operation_unit);
            final Integer _tmpIs_sync;
            if (_cursor.isNull(_cursorIndexOfIsSync)) {
              _tmpIs_sync = null;
            } else {
              _tmpIs_sync = _cursor.getInt(_cursorIndexOfIsSync);
            }
            _result.setIs_sync(_tmpIs_sync);
            final Integer _tmpType_work;
            if (_cursor.isNull(_cursorIndexOfTypeWork)) {
              _tmpType_work = null;
            } else {
              _tmpType_work = _cursor.getInt(_cursorIndexOfTypeWork);
            }
            _result.setType_work(_tmpType_work);
          } else {
            // No matching row, including the case of a null id, which matches nothing, yields
            // null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as the list query: the statement is released only when this callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of find: runs the query on the calling thread and returns the row with the given
   * id, or null if there is none or id is null.
   */
  @Override
  public OstWork findItem(final Long id) {
    final String _sql = "SELECT * FROM work WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Same suspending-transaction guard as the write methods, checked after binding and before the
    // query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfActualSituation = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_situation");
      final int _cursorIndexOfIntervention = CursorUtil.getColumnIndexOrThrow(_cursor, "intervention");
      final int _cursorIndexOfFinalNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "final_notes");
      final int _cursorIndexOfOtherNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "other_notes");
      final int _cursorIndexOfPlanStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_start_date");
      final int _cursorIndexOfPlanEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_end_date");
      final int _cursorIndexOfDoneStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "done_start_date");
      final int _cursorIndexOfDoneEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "done_end_date");
      final int _cursorIndexOfIdLine = CursorUtil.getColumnIndexOrThrow(_cursor, "id_line");
      final int _cursorIndexOfIdGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "id_group");
      final int _cursorIndexOfIdType = CursorUtil.getColumnIndexOrThrow(_cursor, "id_type");
      final int _cursorIndexOfIdSubstation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_substation");
      final int _cursorIndexOfIdCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "id_creator");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIdOperationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "id_operation_unit");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfTypeWork = CursorUtil.getColumnIndexOrThrow(_cursor, "type_work");
      final OstWork _result;
      // A single row at most is read; building the object matches find above, and extra rows, if
      // any, are ignored.
      if(_cursor.moveToFirst()) {
        _result = new OstWork();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpSystemId;
        if (_cursor.isNull(_cursorIndexOfSystemId)) {
          _tmpSystemId = null;
        } else {
          _tmpSystemId = _cursor.getLong(_cursorIndexOfSystemId);
        }
        _result.setSystemId(_tmpSystemId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _result.setSubject(_tmpSubject);
        final String _tmpActual_situation;
        _tmpActual_situation = _cursor.getString(_cursorIndexOfActualSituation);
        _result.setActual_situation(_tmpActual_situation);
        final String _tmpIntervention;
        _tmpIntervention = _cursor.getString(_cursorIndexOfIntervention);
        _result.setIntervention(_tmpIntervention);
        final String _tmpFinal_notes;
        _tmpFinal_notes = _cursor.getString(_cursorIndexOfFinalNotes);
        _result.setFinal_notes(_tmpFinal_notes);
        final String _tmpOther_notes;
        _tmpOther_notes = _cursor.getString(_cursorIndexOfOtherNotes);
        _result.setOther_notes(_tmpOther_notes);
        _result.plan_start_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfPlanStartDate) ? null : _cursor.getLong(_cursorIndexOfPlanStartDate));
        _result.plan_end_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfPlanEndDate) ? null : _cursor.getLong(_cursorIndexOfPlanEndDate));
        _result.done_start_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfDoneStartDate) ? null : _cursor.getLong(_cursorIndexOfDoneStartDate));
        _result.done_end_date = DateConverter.toDate(_cursor.isNull(_cursorIndexOfDoneEndDate) ? null : _cursor.getLong(_cursorIndexOfDoneEndDate));
        final Long _tmpId_line;
        if (_cursor.isNull(_cursorIndexOfIdLine)) {
          _tmpId_line = null;
        } else {
          _tmpId_line = _cursor.getLong(_cursorIndexOfIdLine);
        }
        _result.setId_line(_tmpId_line);
        final Long _tmpId_group;
        if (_cursor.isNull(_cursorIndexOfIdGroup)) {
          _tmpId_group = null;
        } else {
          _tmpId_group = _cursor.getLong(_cursorIndexOfIdGroup);
        }
        _result.setId_group(_tmpId_group);
        final Long _tmpId_type;
        if (_cursor.isNull(_cursorIndexOfIdType)) {
          _tmpId_type = null;
        } else {
          _tmpId_type = _cursor.getLong(_cursorIndexOfIdType);
        }
        _result.setId_type(_tmpId_type);
        final Long _tmpId_substation;
        if (_cursor.isNull(_cursorIndexOfIdSubstation)) {
          _tmpId_substation = null;
        } else {
          _tmpId_substation = _cursor.getLong(_cursorIndexOfIdSubstation);
        }
        _result.setId_substation(_tmpId_substation);
        final Long _tmpId_creator;
        if (_cursor.isNull(_cursorIndexOfIdCreator)) {
          _tmpId_creator = null;
        } else {
          _tmpId_creator = _cursor.getLong(_cursorIndexOfIdCreator);
        }
        _result.setId_creator(_tmpId_creator);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Long _tmpId_operation_unit;
        if (_cursor.isNull(_cursorIndexOfIdOperationUnit)) {
          _tmpId_operation_unit = null;
        } else {
          _tmpId_operation_unit = _cursor.getLong(_cursorIndexOfIdOperationUnit);
        }
        _result.setId_operation_unit(_tmpId_operation_unit);
        final Integer _tmpIs_sync;
        if (_cursor.isNull(_cursorIndexOfIsSync)) {
          _tmpIs_sync = null;
        } else {
          _tmpIs_sync = _cursor.getInt(_cursorIndexOfIsSync);
        }
        _result.setIs_sync(_tmpIs_sync);
        final Integer _tmpType_work;
        if (_cursor.isNull(_cursorIndexOfTypeWork)) {
          _tmpType_work = null;
        } else {
          _tmpType_work = _cursor.getInt(_cursorIndexOfTypeWork);
        }
        _result.setType_work(_tmpType_work);
      } else {
        _result = null;
      }
      // Returned object is a fresh OstWork each call; it is not tracked, so later table changes do
      // not update it.
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this statement is used once, so it is released right after
      // the cursor closes, even when reading throws.
      _statement.release();
    }
  }

  /**
   * Loads tbl_line rows whose id is a key in _map and appends each as a WorkLine to that key's
   * list. Nothing is returned; results show through the list objects the caller already holds.
   */
  private void __fetchRelationshiptblLineAsal_jehona_jpuna_android_Model_WorkLine(
      final LongSparseArray<ArrayList<WorkLine>> _map) {
    // No keys means no query is built or run.
    if (_map.isEmpty()) {
      return;
    }
    // Fetch in chunks so the IN clause stays within SQLite's bind parameter limit
    if (_map.size() > 999) {
      // Each chunk map reuses the original list objects as values, so items appended during a
      // chunk's fetch land in the caller's lists. For 2500 keys this makes calls with 999, 999 and
      // 502 keys.
      LongSparseArray<ArrayList<WorkLine>> _tmpInnerMap = new LongSparseArray<ArrayList<WorkLine>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches 999 entries it is fetched at once and a new map is started; each
        // recursive call then takes the direct path because its size is at most 999.
        if (_tmpIndex == 999) {
          __fetchRelationshiptblLineAsal_jehona_jpuna_android_Model_WorkLine(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<WorkLine>>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partly filled chunk; skipped when the key count is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        __fetchRelationshiptblLineAsal_jehona_jpuna_android_Model_WorkLine(_tmpInnerMap);
      }
      return;
    }
    // Builds the IN list with one placeholder per key, so three keys give `WHERE id IN (?,?,?)`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name` FROM `tbl_line` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Keys are bound in the map's index order, one per placeholder starting at index 1, so
    // argument count and placeholder count always agree.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex returns -1 when the column is absent; the method then stops with the lists
      // left empty, and the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // The row's own id picks its list; a row whose id has no list in the map is skipped by
          // the null check below.
          final ArrayList<WorkLine> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final WorkLine _item_1;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            // Each row becomes a new WorkLine with only id and name set.
            _item_1 = new WorkLine();
            _item_1.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
            // Appends rather than replaces, so a list that already holds items keeps them; the
            // first pass hands over empty lists.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same procedure as the line fetch, but reads tbl_work_group and adds WorkGroup items to the
   * lists keyed by id_group.
   */
  private void __fetchRelationshiptblWorkGroupAsal_jehona_jpuna_android_Model_WorkGroup(
      final LongSparseArray<ArrayList<WorkGroup>> _map) {
    // No keys means no query is built or run.
    if (_map.isEmpty()) {
      return;
    }
    // Fetch in chunks so the IN clause stays within SQLite's bind parameter limit
    if (_map.size() > 999) {
      // Chunk maps share the original list objects, so items added per chunk reach the caller;
      // 2500 keys become calls of 999, 999 and 502.
      LongSparseArray<ArrayList<WorkGroup>> _tmpInnerMap = new LongSparseArray<ArrayList<WorkGroup>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and replaced by a new map; each recursive call has at
        // most 999 keys and takes the direct path.
        if (_tmpIndex == 999) {
          __fetchRelationshiptblWorkGroupAsal_jehona_jpuna_android_Model_WorkGroup(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<WorkGroup>>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the last, partly filled chunk, if any keys remain in it.
      if (_tmpIndex > 0) {
        __fetchRelationshiptblWorkGroupAsal_jehona_jpuna_android_Model_WorkGroup(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only id and name are selected, matching the two setters used for each WorkGroup below.
    _stringBuilder.append("SELECT `id`,`name` FROM `tbl_work_group` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // A missing id column returns early with the lists unfilled; finally still closes the
      // cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<WorkGroup> _tmpRelation = _map.get(_tmpKey);
          // Skips any row whose id has no list in the map; otherwise the row's id picks the list
          // it joins.
          if (_tmpRelation != null) {
            final WorkGroup _item_1;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1 = new WorkGroup();
            _item_1.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
            // Appends to the shared list, so every WorkWithDetails built from rows with this
            // id_group sees the new item.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
