/*
 * Declares the app's Room database, stored as ost_db, with ten entity tables and ten DAO
 * accessors, and hands out one shared instance. Both getDatabase overloads fill the same INSTANCE
 * field under double-checked locking. Whichever overload runs first therefore decides whether the
 * seeding callback is attached, and later calls ignore their arguments.
 */
package al.jehona.apps.jpunaandroid.Persistence.Room

import al.jehona.apps.jpunaandroid.Model.Assets
import al.jehona.apps.jpunaandroid.Model.OperationUnit
import al.jehona.apps.jpunaandroid.Model.PajisjePrimare
import al.jehona.apps.jpunaandroid.Model.WorkGroup
import al.jehona.apps.jpunaandroid.Model.WorkLine
import al.jehona.apps.jpunaandroid.Model.WorkSubStation
import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkAssets
import al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices
import al.jehona.apps.jpunaandroid.Model.works.OstWorkPhoto
import al.jehona.apps.jpunaandroid.Persistence.Dao.AssetsDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.OperationUnitDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.PajisjePrimareDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkGroupDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkLineDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkSubStationDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkAssetsDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkDevicesDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkPhotoDao

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Raising version without a matching migration makes fallbackToDestructiveMigration drop and
 * recreate the tables, losing stored rows. exportSchema false means no schema file is written.
 */
@Database(
    entities = [
        OstWork::class,
        OstWorkAssets::class,
        OstWorkDevices::class,
        OstWorkPhoto::class,
        WorkGroup::class,
        OperationUnit::class,
        WorkSubStation::class,
        WorkLine::class,
        PajisjePrimare::class,
        Assets::class
    ], version = 13, exportSchema = false
)
abstract class OstRoomDatabase : RoomDatabase() {

    abstract fun workDao(): WorkDao
    abstract fun workAssetsDao(): WorkAssetsDao
    abstract fun workDevicesDao(): WorkDevicesDao
    abstract fun workPhotoDao(): WorkPhotoDao
    abstract fun operationUnitDao(): OperationUnitDao
    abstract fun workGroupDao(): WorkGroupDao
    abstract fun workSubStationDao(): WorkSubStationDao
    abstract fun workLineDao(): WorkLineDao
    abstract fun pajisjePrimareDao():PajisjePrimareDao
    abstract fun assetsDao():AssetsDao

    companion object {
        /**
         * Volatile makes the write by the locking thread visible to the unlocked fast-path read in
         * getDatabase.
         */
        @Volatile
        private var INSTANCE: OstRoomDatabase? = null

        /**
         * Uses the application context so the database does not keep an activity alive. This
         * overload adds no callback, so if it builds the instance first, no sample row is ever
         * inserted.
         */
        fun getDatabase(context: Context): OstRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // Another caller may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                // allowMainThreadQueries turns off Room's check that throws when a query runs on
                // the main thread.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    OstRoomDatabase::class.java,
                    "ost_db"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
                // Assigned only after build returns and still inside the lock, so other callers
                // never see a partly built database.
                INSTANCE = instance
                instance
            }
        }

        /**
         * The scope matters only if this overload builds the instance. Once INSTANCE exists, the
         * scope is ignored.
         */
        fun getDatabase(context: Context, scope: CoroutineScope): OstRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    OstRoomDatabase::class.java,
                    "ost_db"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .addCallback(OstDatabaseCallback(scope))
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }

    private class OstDatabaseCallback(private val scope: CoroutineScope) :
        RoomDatabase.Callback() {

        /**
         * Room runs this when the database file is first created on open. That happens after build
         * returns and INSTANCE has been assigned.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // Does nothing if INSTANCE is still null when Room creates the database.
            INSTANCE?.let { database ->
                scope.launch(Dispatchers.IO) {
                    // The insert runs asynchronously on the IO dispatcher, so a query made right
                    // after creation may not yet see the sample row.
                    populateDatabase(database.workDao())
                }
            }
        }

        // Inserts a sample work once, when the database file is first created.
        fun populateDatabase(avariDao: WorkDao) {
            // Only subject is set, so every other field keeps the defaults of the OstWork
            // constructor.
            val work = OstWork()
            work.subject = "Test OST Work"
            avariDao.insert(work)
        }
    }
}
