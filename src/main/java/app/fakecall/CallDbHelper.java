/*
 * Stores contacts in one SQLite table, dbtable, and turns each row into a CallContact. The
 * constructor opens a writable handle once and keeps it in database, which deleteContact uses.
 * getContacts asks the helper for a writable handle again on every call. Upgrading drops and
 * recreates the table, so stored rows are lost on any version change.
 */
package app.fakecall;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CallDbHelper extends SQLiteOpenHelper {
    /**
     * These values lack the leading underscore that the table's real column names (_name, _number)
     * carry.
     */
    public static String columnNumber = "number";
    public static String columnName = "name";
    public SQLiteDatabase database;

    public CallDbHelper(Context context) {
        super(context, "FakeCallDB", null, 1);
        database = this.getWritableDatabase();
    }

    public List<CallContact> getContacts() {
        List<CallContact> contactList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM dbtable";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Columns are read by position in CREATE TABLE order: 1 is _name, 2 _number, 3 _image and
        // 4 _video, and index 0, _id, is skipped. An empty table yields an empty list.
        if (cursor.moveToFirst()) {
            do {
                CallContact contact = new CallContact("", "", "", "");
                contact.name = cursor.getString(1);
                contact.number = cursor.getString(2);
                contact.image = cursor.getString(3);
                contact.video = cursor.getString(4);
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE dbtable(_id INTEGER PRIMARY KEY,_name TEXT,_number TEXT,_image BLOB,_video TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String DROP_TABLE = "DROP TABLE IF EXISTS dbtable";
        db.execSQL(DROP_TABLE);
        String CREATE_TABLE = "CREATE TABLE dbtable(_id INTEGER PRIMARY KEY,_name TEXT,_number TEXT,_image BLOB,_video TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    public void deleteContact(String number, String name) {
        String delete = "DELETE FROM dbtable WHERE _number= ? AND _name= ?";
        database.execSQL(delete, new Object[]{number, name});
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }
}
