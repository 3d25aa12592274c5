/*
 * Builds the local SQLite store behind OstRoomDatabase. It creates ten tables at schema version
 * 13, checks them after a migration, tracks writes to them, wipes them on request and hands out
 * one DAO per table group. Room's open helper drives the flow: createOpenHelper wraps a delegate
 * whose createAllTables, onOpen, onPreMigrate and validateMigration Room calls as the file is
 * created, opened or upgraded. The same ten table names appear in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, and all five lists must change
 * together. Each DAO accessor builds its implementation once, lazily, and passes this database
 * instance to it.
 */
package al.jehona.apps.jpunaandroid.Persistence.Room;

import al.jehona.apps.jpunaandroid.Persistence.Dao.AssetsDao;
import al.jehona.apps.jpunaandroid.Persistence.Dao.AssetsDao_Impl;
import al.jehona.apps.jpunaandroid.Persistence.Dao.OperationUnitDao;
import al.jehona.apps.jpunaandroid.Persistence.Dao.OperationUnitDao_Impl;
import al.jehona.apps.jpunaandroid.Persistence.Dao.PajisjePrimareDao;
import al.jehona.apps.jpunaandroid.Persistence.Dao.PajisjePrimareDao_Impl;
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkGroupDao;
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkGroupDao_Impl;
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkLineDao;
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkLineDao_Impl;
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkSubStationDao;
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkSubStationDao_Impl;
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkAssetsDao;
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkAssetsDao_Impl;
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkDao;
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkDao_Impl;
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkDevicesDao;
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkDevicesDao_Impl;
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkPhotoDao;
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkPhotoDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database that Room instantiates for OstRoomDatabase. Every DAO it returns receives this
 * instance, so all DAOs share one open helper, one transaction state and one invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OstRoomDatabase_Impl extends OstRoomDatabase {
  // Cached DAO, null until workDao() first runs. It is volatile so a thread that reads it outside
  // the lock sees a fully built object, not a half-published reference.
  private volatile WorkDao _workDao;

  // Cached on first call to workAssetsDao(), under the same volatile-plus-lock scheme as _workDao.
  private volatile WorkAssetsDao _workAssetsDao;

  private volatile WorkPhotoDao _workPhotoDao;

  // Cached on first call to workDevicesDao(); declared after _workPhotoDao, but field order has no
  // effect on behaviour.
  private volatile WorkDevicesDao _workDevicesDao;

  private volatile WorkGroupDao _workGroupDao;

  private volatile OperationUnitDao _operationUnitDao;

  // Cached on first call to workSubStationDao(), whose DAO works against tbl_substation.
  private volatile WorkSubStationDao _workSubStationDao;

  private volatile PajisjePrimareDao _pajisjePrimareDao;

  // Cached on first call to assetsDao(); it backs the two-column tbl_assets list, not the larger
  // work_assets table.
  private volatile AssetsDao _assetsDao;

  // Cached on first call to workLineDao(), whose DAO works against tbl_line.
  private volatile WorkLineDao _workLineDao;

  // Room calls this once while it sets up the database and uses the returned helper for every
  // later connection. Its callback creates, validates and opens the schema before any DAO query
  // runs.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 13 passed here is the schema version. When a stored file has a lower version, Room runs
    // the registered migrations and then validateMigration. The two strings after the delegate are
    // checked against the row that createAllTables writes into room_master_table, so Room can
    // detect a file whose schema does not match this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The work table holds 21 nullable columns. Only id is a primary key, and AUTOINCREMENT
        // means SQLite never reuses an id, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `work` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `systemId` INTEGER, `name` TEXT, `subject` TEXT, `actual_situation` TEXT, `intervention` TEXT, `final_notes` TEXT, `other_notes` TEXT, `plan_start_date` INTEGER, `plan_end_date` INTEGER, `done_start_date` INTEGER, `done_end_date` INTEGER, `id_line` INTEGER, `id_group` INTEGER, `id_type` INTEGER, `id_substation` INTEGER, `id_creator` INTEGER, `status` INTEGER, `id_operation_unit` INTEGER, `is_sync` INTEGER, `type_work` INTEGER)");
        // work_assets, work_devices and work_photos each carry an id_avari column but declare no
        // foreign key, so SQLite does not stop a child row from pointing to a missing parent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `work_assets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `unit` TEXT, `service` TEXT, `id_asset` INTEGER, `id_avari` INTEGER, `id_creator` INTEGER, `status` INTEGER, `createdAt` INTEGER, `updatedAt` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `work_devices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `test_result` TEXT, `id_lov_reports` INTEGER, `id_avari` INTEGER, `id_creator` INTEGER, `status` INTEGER, `createdAt` INTEGER, `updatedAt` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `work_photos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `systemId` INTEGER, `id_avari` INTEGER, `description` TEXT, `path` TEXT, `type` TEXT, `imageUploaded` INTEGER, `createdAt` INTEGER, `updatedAt` INTEGER)");
        // The six tbl_ tables share one shape: an autoincrement id and a nullable name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_work_group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_operation_unit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_substation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_line` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_pajisje_primare` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_assets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)");
        // room_master_table is Room's own bookkeeping table. It is kept out of dropAllTables,
        // clearAllTables and the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity string that the open helper compares on every open. INSERT OR
        // REPLACE lets the row be rewritten after tables are recreated without breaking the key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a4da273211e708caeaa16e98d91521d8\")");
      }

      // Drops exactly the ten tables that createAllTables makes, leaving room_master_table in
      // place. The helper then calls createAllTables, which overwrites row 42.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `work`");
        _db.execSQL("DROP TABLE IF EXISTS `work_assets`");
        _db.execSQL("DROP TABLE IF EXISTS `work_devices`");
        _db.execSQL("DROP TABLE IF EXISTS `work_photos`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_work_group`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_operation_unit`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_substation`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_line`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_pajisje_primare`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_assets`");
      }

      // Runs only when the file is first created, after createAllTables, so callbacks registered
      // on the builder see a complete schema. A null mCallbacks means none were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including the first.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored before the tracker is set up and before callbacks run, so anything
        // they trigger through this database already has a connection.
        mDatabase = _db;
        // Prepares write tracking on this connection. Without it, observers registered through
        // createInvalidationTracker would not hear about changes to the ten tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Room calls this before migrations run. It removes any full-text sync triggers Room may
      // have installed, so that migration statements cannot fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations finish. For each table in turn it builds the expected shape, reads
      // the real one from the file and throws on the first mismatch, so a file with a broken
      // upgrade is never opened. Any column added to createAllTables needs a matching entry here,
      // or every migrated file fails this check.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity of 21 matches the number of columns. Each Column lists name,
        // declared type, not-null flag and primary-key position, where 0 means not part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsWork = new HashMap<String, TableInfo.Column>(21);
        // id is position 1 of the primary key and, like every column here, is not declared NOT
        // NULL.
        _columnsWork.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsWork.put("systemId", new TableInfo.Column("systemId", "INTEGER", false, 0));
        _columnsWork.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWork.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsWork.put("actual_situation", new TableInfo.Column("actual_situation", "TEXT", false, 0));
        _columnsWork.put("intervention", new TableInfo.Column("intervention", "TEXT", false, 0));
        _columnsWork.put("final_notes", new TableInfo.Column("final_notes", "TEXT", false, 0));
        _columnsWork.put("other_notes", new TableInfo.Column("other_notes", "TEXT", false, 0));
        _columnsWork.put("plan_start_date", new TableInfo.Column("plan_start_date", "INTEGER", false, 0));
        _columnsWork.put("plan_end_date", new TableInfo.Column("plan_end_date", "INTEGER", false, 0));
        _columnsWork.put("done_start_date", new TableInfo.Column("done_start_date", "INTEGER", false, 0));
        _columnsWork.put("done_end_date", new TableInfo.Column("done_end_date", "INTEGER", false, 0));
        _columnsWork.put("id_line", new TableInfo.Column("id_line", "INTEGER", false, 0));
        _columnsWork.put("id_group", new TableInfo.Column("id_group", "INTEGER", false, 0));
        _columnsWork.put("id_type", new TableInfo.Column("id_type", "INTEGER", false, 0));
        _columnsWork.put("id_substation", new TableInfo.Column("id_substation", "INTEGER", false, 0));
        _columnsWork.put("id_creator", new TableInfo.Column("id_creator", "INTEGER", false, 0));
        _columnsWork.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsWork.put("id_operation_unit", new TableInfo.Column("id_operation_unit", "INTEGER", false, 0));
        _columnsWork.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", false, 0));
        _columnsWork.put("type_work", new TableInfo.Column("type_work", "INTEGER", false, 0));
        // Both sets are empty because work declares no foreign keys or indices. A migration that
        // adds an index to work would therefore make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWork = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWork = new TableInfo("work", _columnsWork, _foreignKeysWork, _indicesWork);
        // Reads columns, foreign keys and indices of the live table from SQLite. A missing table
        // produces an info with no columns, which also fails the comparison.
        final TableInfo _existingWork = TableInfo.read(_db, "work");
        // Equality covers the column set, each column's type, nullability and key position, and
        // the key and index sets. For example, if a migration created type_work as TEXT instead of
        // INTEGER, the types differ and this throws, naming OstWork.
        if (! _infoWork.equals(_existingWork)) {
          throw new IllegalStateException("Migration didn't properly handle work(al.jehona.apps.jpunaandroid.Model.works.OstWork).\n"
                  + " Expected:\n" + _infoWork + "\n"
                  + " Found:\n" + _existingWork);
        }
        // Same check for work_assets, which has 10 columns. Its createdAt and updatedAt are
        // INTEGER, so any timestamps must be stored as numbers for the table to match.
        final HashMap<String, TableInfo.Column> _columnsWorkAssets = new HashMap<String, TableInfo.Column>(10);
        _columnsWorkAssets.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsWorkAssets.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWorkAssets.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsWorkAssets.put("service", new TableInfo.Column("service", "TEXT", false, 0));
        _columnsWorkAssets.put("id_asset", new TableInfo.Column("id_asset", "INTEGER", false, 0));
        _columnsWorkAssets.put("id_avari", new TableInfo.Column("id_avari", "INTEGER", false, 0));
        _columnsWorkAssets.put("id_creator", new TableInfo.Column("id_creator", "INTEGER", false, 0));
        _columnsWorkAssets.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsWorkAssets.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsWorkAssets.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkAssets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkAssets = new TableInfo("work_assets", _columnsWorkAssets, _foreignKeysWorkAssets, _indicesWorkAssets);
        final TableInfo _existingWorkAssets = TableInfo.read(_db, "work_assets");
        if (! _infoWorkAssets.equals(_existingWorkAssets)) {
          throw new IllegalStateException("Migration didn't properly handle work_assets(al.jehona.apps.jpunaandroid.Model.works.OstWorkAssets).\n"
                  + " Expected:\n" + _infoWorkAssets + "\n"
                  + " Found:\n" + _existingWorkAssets);
        }
        // Same check for work_devices with 9 columns. It has no systemId column, unlike work and
        // work_photos.
        final HashMap<String, TableInfo.Column> _columnsWorkDevices = new HashMap<String, TableInfo.Column>(9);
        _columnsWorkDevices.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsWorkDevices.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsWorkDevices.put("test_result", new TableInfo.Column("test_result", "TEXT", false, 0));
        _columnsWorkDevices.put("id_lov_reports", new TableInfo.Column("id_lov_reports", "INTEGER", false, 0));
        _columnsWorkDevices.put("id_avari", new TableInfo.Column("id_avari", "INTEGER", false, 0));
        _columnsWorkDevices.put("id_creator", new TableInfo.Column("id_creator", "INTEGER", false, 0));
        _columnsWorkDevices.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsWorkDevices.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsWorkDevices.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkDevices = new TableInfo("work_devices", _columnsWorkDevices, _foreignKeysWorkDevices, _indicesWorkDevices);
        final TableInfo _existingWorkDevices = TableInfo.read(_db, "work_devices");
        if (! _infoWorkDevices.equals(_existingWorkDevices)) {
          throw new IllegalStateException("Migration didn't properly handle work_devices(al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices).\n"
                  + " Expected:\n" + _infoWorkDevices + "\n"
                  + " Found:\n" + _existingWorkDevices);
        }
        // Same check for work_photos with 9 columns. Its imageUploaded column is INTEGER, so the
        // entity field mapped to it must be stored as a number.
        final HashMap<String, TableInfo.Column> _columnsWorkPhotos = new HashMap<String, TableInfo.Column>(9);
        _columnsWorkPhotos.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsWorkPhotos.put("systemId", new TableInfo.Column("systemId", "INTEGER", false, 0));
        _columnsWorkPhotos.put("id_avari", new TableInfo.Column("id_avari", "INTEGER", false, 0));
        _columnsWorkPhotos.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsWorkPhotos.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsWorkPhotos.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsWorkPhotos.put("imageUploaded", new TableInfo.Column("imageUploaded", "INTEGER", false, 0));
        _columnsWorkPhotos.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsWorkPhotos.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkPhotos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkPhotos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkPhotos = new TableInfo("work_photos", _columnsWorkPhotos, _foreignKeysWorkPhotos, _indicesWorkPhotos);
        final TableInfo _existingWorkPhotos = TableInfo.read(_db, "work_photos");
        if (! _infoWorkPhotos.equals(_existingWorkPhotos)) {
          throw new IllegalStateException("Migration didn't properly handle work_photos(al.jehona.apps.jpunaandroid.Model.works.OstWorkPhoto).\n"
                  + " Expected:\n" + _infoWorkPhotos + "\n"
                  + " Found:\n" + _existingWorkPhotos);
        }
        // The five two-column lookup tables follow, each checked against the same id-plus-name
        // shape.
        final HashMap<String, TableInfo.Column> _columnsTblWorkGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsTblWorkGroup.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTblWorkGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblWorkGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblWorkGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblWorkGroup = new TableInfo("tbl_work_group", _columnsTblWorkGroup, _foreignKeysTblWorkGroup, _indicesTblWorkGroup);
        final TableInfo _existingTblWorkGroup = TableInfo.read(_db, "tbl_work_group");
        if (! _infoTblWorkGroup.equals(_existingTblWorkGroup)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_work_group(al.jehona.apps.jpunaandroid.Model.WorkGroup).\n"
                  + " Expected:\n" + _infoTblWorkGroup + "\n"
                  + " Found:\n" + _existingTblWorkGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsTblOperationUnit = new HashMap<String, TableInfo.Column>(2);
        _columnsTblOperationUnit.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTblOperationUnit.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblOperationUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblOperationUnit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblOperationUnit = new TableInfo("tbl_operation_unit", _columnsTblOperationUnit, _foreignKeysTblOperationUnit, _indicesTblOperationUnit);
        final TableInfo _existingTblOperationUnit = TableInfo.read(_db, "tbl_operation_unit");
        if (! _infoTblOperationUnit.equals(_existingTblOperationUnit)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_operation_unit(al.jehona.apps.jpunaandroid.Model.OperationUnit).\n"
                  + " Expected:\n" + _infoTblOperationUnit + "\n"
                  + " Found:\n" + _existingTblOperationUnit);
        }
        final HashMap<String, TableInfo.Column> _columnsTblSubstation = new HashMap<String, TableInfo.Column>(2);
        _columnsTblSubstation.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTblSubstation.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSubstation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSubstation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblSubstation = new TableInfo("tbl_substation", _columnsTblSubstation, _foreignKeysTblSubstation, _indicesTblSubstation);
        final TableInfo _existingTblSubstation = TableInfo.read(_db, "tbl_substation");
        if (! _infoTblSubstation.equals(_existingTblSubstation)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_substation(al.jehona.apps.jpunaandroid.Model.WorkSubStation).\n"
                  + " Expected:\n" + _infoTblSubstation + "\n"
                  + " Found:\n" + _existingTblSubstation);
        }
        // Expected shape for tbl_line, which workLineDao() serves.
        final HashMap<String, TableInfo.Column> _columnsTblLine = new HashMap<String, TableInfo.Column>(2);
        _columnsTblLine.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTblLine.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblLine = new TableInfo("tbl_line", _columnsTblLine, _foreignKeysTblLine, _indicesTblLine);
        final TableInfo _existingTblLine = TableInfo.read(_db, "tbl_line");
        if (! _infoTblLine.equals(_existingTblLine)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_line(al.jehona.apps.jpunaandroid.Model.WorkLine).\n"
                  + " Expected:\n" + _infoTblLine + "\n"
                  + " Found:\n" + _existingTblLine);
        }
        final HashMap<String, TableInfo.Column> _columnsTblPajisjePrimare = new HashMap<String, TableInfo.Column>(2);
        _columnsTblPajisjePrimare.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTblPajisjePrimare.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblPajisjePrimare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblPajisjePrimare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblPajisjePrimare = new TableInfo("tbl_pajisje_primare", _columnsTblPajisjePrimare, _foreignKeysTblPajisjePrimare, _indicesTblPajisjePrimare);
        final TableInfo _existingTblPajisjePrimare = TableInfo.read(_db, "tbl_pajisje_primare");
        if (! _infoTblPajisjePrimare.equals(_existingTblPajisjePrimare)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_pajisje_primare(al.jehona.apps.jpunaandroid.Model.PajisjePrimare).\n"
                  + " Expected:\n" + _infoTblPajisjePrimare + "\n"
                  + " Found:\n" + _existingTblPajisjePrimare);
        }
        // Last table checked. If every earlier table matched, reaching the end of this block
        // without an exception lets the open go ahead.
        final HashMap<String, TableInfo.Column> _columnsTblAssets = new HashMap<String, TableInfo.Column>(2);
        _columnsTblAssets.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTblAssets.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAssets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblAssets = new TableInfo("tbl_assets", _columnsTblAssets, _foreignKeysTblAssets, _indicesTblAssets);
        final TableInfo _existingTblAssets = TableInfo.read(_db, "tbl_assets");
        if (! _infoTblAssets.equals(_existingTblAssets)) {
          throw new IllegalStateException("Migration didn't properly handle tbl_assets(al.jehona.apps.jpunaandroid.Model.Assets).\n"
                  + " Expected:\n" + _infoTblAssets + "\n"
                  + " Found:\n" + _existingTblAssets);
        }
      }
    }, "a4da273211e708caeaa16e98d91521d8", "286f3b62c766f23538baa05b6abbb5ca");
    // The helper opens the file under configuration.name, with the RoomOpenHelper above as its
    // callback, so creation, upgrade and open all go through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the actual SQLite driver is chosen
    // outside this file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room calls this once to make the tracker that tells observers which tables changed after each
  // write transaction.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text tables and no views. Each observed
    // name therefore maps straight to a real table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the ten tables listed here can be observed. A new table left out of this list would
    // never signal its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "work","work_assets","work_devices","work_photos","tbl_work_group","tbl_operation_unit","tbl_substation","tbl_line","tbl_pajisje_primare","tbl_assets");
  }

  // Deletes every row from all ten tables in one transaction, then tries to shrink the file.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block until they
    // finish.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, which runs the create or migrate
    // path first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the database's own beginTransaction rather than the raw connection keeps
      // Room's transaction bookkeeping, including invalidation tracking, in step.
      super.beginTransaction();
      // DELETE leaves sqlite_sequence alone. If work once held ids up to 5, the next insert after
      // clearing still gets id 6, not 1.
      _db.execSQL("DELETE FROM `work`");
      _db.execSQL("DELETE FROM `work_assets`");
      _db.execSQL("DELETE FROM `work_devices`");
      _db.execSQL("DELETE FROM `work_photos`");
      _db.execSQL("DELETE FROM `tbl_work_group`");
      _db.execSQL("DELETE FROM `tbl_operation_unit`");
      _db.execSQL("DELETE FROM `tbl_substation`");
      _db.execSQL("DELETE FROM `tbl_line`");
      _db.execSQL("DELETE FROM `tbl_pajisje_primare`");
      _db.execSQL("DELETE FROM `tbl_assets`");
      // Marks the deletes for commit. If any DELETE throws, this is skipped and endTransaction
      // rolls all ten back together.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back in finally, so the transaction is closed even when a delete fails.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file before VACUUM. The
      // query's cursor is closed at once because only its side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had already opened an outer
      // transaction, endTransaction above only ends the nested one, inTransaction stays true and
      // the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation, the same pattern every accessor below follows. The unlocked read
  // gives the common case no lock cost, and the second null test inside the lock stops two racing
  // threads from each building a WorkDao_Impl.
  @Override
  public WorkDao workDao() {
    if (_workDao != null) {
      return _workDao;
    } else {
      // The lock is this database object, so all ten accessors share one monitor. Two threads
      // creating different DAOs at the same moment will wait for each other briefly.
      synchronized(this) {
        if(_workDao == null) {
          _workDao = new WorkDao_Impl(this);
        }
        // Returning from inside the lock yields the instance another thread may have set while
        // this one waited.
        return _workDao;
      }
    }
  }

  // Returns the one WorkAssetsDao_Impl for this database, creating it under the shared lock on the
  // first call.
  @Override
  public WorkAssetsDao workAssetsDao() {
    if (_workAssetsDao != null) {
      return _workAssetsDao;
    } else {
      synchronized(this) {
        if(_workAssetsDao == null) {
          _workAssetsDao = new WorkAssetsDao_Impl(this);
        }
        return _workAssetsDao;
      }
    }
  }

  // Returns the one WorkPhotoDao_Impl for this database. The instance is kept for the life of this
  // object and never replaced.
  @Override
  public WorkPhotoDao workPhotoDao() {
    if (_workPhotoDao != null) {
      return _workPhotoDao;
    } else {
      synchronized(this) {
        if(_workPhotoDao == null) {
          _workPhotoDao = new WorkPhotoDao_Impl(this);
        }
        return _workPhotoDao;
      }
    }
  }

  // Returns the one WorkDevicesDao_Impl for this database, built on first use.
  @Override
  public WorkDevicesDao workDevicesDao() {
    if (_workDevicesDao != null) {
      return _workDevicesDao;
    } else {
      synchronized(this) {
        if(_workDevicesDao == null) {
          _workDevicesDao = new WorkDevicesDao_Impl(this);
        }
        return _workDevicesDao;
      }
    }
  }

  // Returns the one WorkGroupDao_Impl for this database, whose DAO works against tbl_work_group.
  @Override
  public WorkGroupDao workGroupDao() {
    if (_workGroupDao != null) {
      return _workGroupDao;
    } else {
      synchronized(this) {
        if(_workGroupDao == null) {
          _workGroupDao = new WorkGroupDao_Impl(this);
        }
        return _workGroupDao;
      }
    }
  }

  // Returns the one OperationUnitDao_Impl for this database, whose DAO works against
  // tbl_operation_unit.
  @Override
  public OperationUnitDao operationUnitDao() {
    if (_operationUnitDao != null) {
      return _operationUnitDao;
    } else {
      synchronized(this) {
        if(_operationUnitDao == null) {
          _operationUnitDao = new OperationUnitDao_Impl(this);
        }
        return _operationUnitDao;
      }
    }
  }

  // Returns the one WorkSubStationDao_Impl for this database, created under the shared lock.
  @Override
  public WorkSubStationDao workSubStationDao() {
    if (_workSubStationDao != null) {
      return _workSubStationDao;
    } else {
      synchronized(this) {
        if(_workSubStationDao == null) {
          _workSubStationDao = new WorkSubStationDao_Impl(this);
        }
        return _workSubStationDao;
      }
    }
  }

  // Returns the one PajisjePrimareDao_Impl for this database, whose DAO works against
  // tbl_pajisje_primare.
  @Override
  public PajisjePrimareDao pajisjePrimareDao() {
    if (_pajisjePrimareDao != null) {
      return _pajisjePrimareDao;
    } else {
      synchronized(this) {
        if(_pajisjePrimareDao == null) {
          _pajisjePrimareDao = new PajisjePrimareDao_Impl(this);
        }
        return _pajisjePrimareDao;
      }
    }
  }

  // Returns the one AssetsDao_Impl for this database, created lazily like the others.
  @Override
  public AssetsDao assetsDao() {
    if (_assetsDao != null) {
      return _assetsDao;
    } else {
      synchronized(this) {
        if(_assetsDao == null) {
          _assetsDao = new AssetsDao_Impl(this);
        }
        return _assetsDao;
      }
    }
  }

  // Returns the one WorkLineDao_Impl for this database. As with every accessor, calling it does
  // not open the file; the DAO does that on its first query.
  @Override
  public WorkLineDao workLineDao() {
    if (_workLineDao != null) {
      return _workLineDao;
    } else {
      synchronized(this) {
        if(_workLineDao == null) {
          _workLineDao = new WorkLineDao_Impl(this);
        }
        return _workLineDao;
      }
    }
  }
}
