/*
 * Local SQLite storage for the app, plus a few helpers over the system contacts provider. One
 * shared helper opens driving.db. When no database file exists, it first copies a bundled one from
 * the assets, and it builds missing tables with CREATE IF NOT EXISTS on create and on upgrade.
 * Chat messages go into cmn_message keyed by push id, while cmn_message_sender keeps one summary
 * row with an unread count per user, sender and company; reading a conversation resets that count.
 * A phone-number lookup table holds student rows (type 1) and customer rows (type 2). The message
 * and sender queries read AppContext.userId and SchoolApplication.companyId, so those must be set
 * before calling them.
 */
package com.fendarix.wyapps.school.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppConfig;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
import com.dravofen.apps.domain.DeviceType;
import com.dravofen.message.domain.Message;
import com.dravofen.message.domain.MessageContentType;
import com.dravofen.message.domain.MessageFlag;
import com.dravofen.message.domain.MessageTargetRange;
import com.dravofen.message.domain.MessageType;
import com.dravofen.message.domain.MyMessage;
import com.dravofen.message.domain.SendStatus;
import com.fendarix.wyapps.school.domain.AddressListItem;
import com.fendarix.wyapps.school.domain.MessageSender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from the callbacks and the contact lookups findContactNumber and deleteContact, each
 * method that opens the database is synchronized on this one instance, so calls from different
 * threads run one at a time.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = DatabaseHelper.class.getSimpleName();
	private static final String DB_NAME = "driving.db";

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which only reruns the CREATE IF NOT
	 * EXISTS statements: tables that already exist keep their old columns and rows.
	 */
	private static final int DB_VERSION = 19;

	/**
	 * Created lazily by getInstance and never set back to null, not even by destoryInstance.
	 */
	private static DatabaseHelper DBHELPER_INSTANCE;

	/**
	 * Context from the first getInstance call; it supplies the preferences, the assets and the
	 * package name used to build the database path.
	 */
	private final Context context;

	public static final String QUESTION_LIBRARY_TABLE_NAME = "question_library";

	public static final String QUESTION_BANK_TABLE_NAME = "question_bank";

	public static final String TEST_HISTORY_TABLE_NAME = "test_history";

	public static final String QUESTION_BANK_INDEX_NAME = "index_question_bank";

	public static final String SCOPE_ON_SUBJECT_INDEX_NAME = "index_subject_scope";

	public static final String USER_PREFERENCES_TABLE_NAME = "user_preferences";

	public static final String QUESTION_SUBJECT_TABLE_NAME = "question_subject";

	public static final String QUESTION_MARK_TABLE_NAME = "question_mark";

	public static final String EXAM_STAT_TABLE_NAME = "exam_stat";

	public static final String QUESTION_ANSWER_TABLE_NAME = "question_answer";

	public static final String CMN_MESSAGE = "cmn_message";
	public static final String CMN_MESSAGE_RECEIVE = "cmn_message_receive";
    public static final String CMN_MESSAGE_SENDER = "cmn_message_sender";
    public static final String STUDENT_ADDRESS_LIST = "student_address_list";

	/**
	 * SharedPreferences key recording that the constructor's one-time rebuild of the two message
	 * tables has already run.
	 */
	public static final String ISDROPTABLE = "is_drop_table";

	/**
	 * A plain DROP TABLE without IF EXISTS raises an SQL error when the table is missing, which is
	 * why the constructor creates cmn_message_sender right before running this.
	 */
	private static final String DROP_TABLE1 = "DROP TABLE cmn_message_sender";
	private static final String DROP_TABLE2 = "DROP TABLE cmn_message";

	private static final String CREATE_TABLE_1 = "CREATE TABLE IF NOT EXISTS question_bank("
			+ "id VARCHAR(36) PRIMARY KEY ,"
			+ "library_id VARCHAR(36) ,"
			+ "subject_id VARCHAR(36) ,"
			+ "question VARCHAR(250) ,"
			+ "option_a VARCHAR(200) ,"
			+ "option_b VARCHAR(200) ,"
			+ "option_c VARCHAR(200) ,"
			+ "option_d VARCHAR(200) ,"
			+ "key INTEGER ," + "explain VARCHAR(512)," + "rating INTEGER ,"
			+ "type INTEGER," + "img_path VARCHAR(255),"
			+ "ultimedia VARCHAR(255)," + "label VARCHAR(255))";
	private static final String CREATE_TABLE_2 = "CREATE TABLE IF NOT EXISTS test_history("
			+ "id INTEGER PRIMARY KEY ,"
			+ "user_id VARCHAR(36) not null,"
			+ "start_time VARCHAR(20) not null ,"
			+ "used_time VARCHAR(20) not null,"
			+ "end_time VARCHAR(20) not null,"
			+ "problem_count INTEGER not null,"
			+ "answer_count INTEGER not null,"
			+ "right_count INTEGER not null," + "score INTEGER not null)";

	private static final String CREATE_TABLE_3 = "CREATE TABLE IF NOT EXISTS question_library("
			+ "id VARCHAR(36) PRIMARY KEY ,"
			+ "name VARCHAR(255) not null ,"
			+ "type INTEGER not null,"
			+ "desc VARCHAR(255) not null,"
			+ "question_num INTEGER not null)";

	/**
	 * One stored value per user and key.
	 */
	private static final String CREATE_TABLE_4 = "CREATE TABLE IF NOT EXISTS user_preferences("
			+ "user_id VARCHAR(36),"
			+ "key VARCHAR(36) not null,"
			+ "value VARCHAR(36) not null,"
			+ "PRIMARY KEY (user_id,key) )";
	private static final String CREATE_TABLE_5 = "CREATE TABLE IF NOT EXISTS question_subject("
			+ "id VARCHAR(36),"
			+ "library_id VARCHAR(36) not null,"
			+ "name VARCHAR(255) not null,"
			+ "scope VARCHAR(255) not null,"
			+ "question_num INTEGER not null)";

	/**
	 * One row per user, question and mark type, so the same question can carry several mark types
	 * at once.
	 */
	private static final String CREATE_TABLE_6 = "CREATE TABLE IF NOT EXISTS question_mark("
			+ "user_id VARCHAR(36) not null,"
			+ "question_id VARCHAR(36) not null,"
			+ "subject_id VARCHAR(36) not null,"
			+ "mark_type INTEGER not null,"
			+ "PRIMARY KEY (user_id,question_id,mark_type) )";

	/**
	 * One stat row per user and question; every counter starts at 0.
	 */
	private static final String CREATE_TABLE_7 = "CREATE TABLE IF NOT EXISTS exam_stat("
			+ "id VARCHAR(36),"
			+ "user_id VARCHAR(36) not null,"
			+ "question_id VARCHAR(36) not null,"
			+ "library_id VARCHAR(36) not null,"
			+ "web_right_number INTEGER default 0,"
			+ "web_wrong_number INTEGER default 0,"
			+ "mobile_right_number INTEGER default 0,"
			+ "mobile_wrong_number INTEGER default 0,"
			+ "new_right_number INTEGER default 0,"
			+ "new_wrong_number INTEGER default 0,"
			+ "PRIMARY KEY (user_id,question_id) )";

	private static final String CREATE_TABLE_8 = "CREATE TABLE IF NOT EXISTS question_answer("
			+ "id VARCHAR(36) PRIMARY KEY ,"
			+ "option_a_id VARCHAR(36) ,"
			+ "option_b_id VARCHAR(36) ,"
			+ "option_c_id VARCHAR(36) ," + "option_d_id VARCHAR(36) )";

	/**
	 * getMessage reads this table by column position, from push_id at 0 to companyId at 23, so the
	 * column order here and those index reads must change together.
	 */
	private static final String CREATE_TABLE_9 = "CREATE TABLE IF NOT EXISTS cmn_message("
			+ "push_id VARCHAR(36) PRIMARY KEY ,"
			+ "deviceType VARCHAR(36) ,"
			+ "actType VARCHAR(36) ,"
			+ "contentType VARCHAR(36) ,"
			+ "content VARCHAR(300) ,"
			+ "readStatus VARCHAR(36) ,"
			+ "source VARCHAR(36) ,"
			+ "dueDate VARCHAR(36) ,"
			+ "sendTime VARCHAR(36) ,"
			+ "flag VARCHAR(36) ,"
			+ "range VARCHAR(36) ,"
			+ "target VARCHAR(36) ,"
			+ "msgType VARCHAR(36) ,"
			+ "bizType VARCHAR(36) ,"
			+ "showMode VARCHAR(36) ,"
			+ "nextStep VARCHAR(36) ,"
			+ "senderId VARCHAR(36) ,"
			+ "senderName VARCHAR(36) ,"
			+ "sourceId VARCHAR(36) ,"
			+ "status VARCHAR(36) ,"
			+ "receiverId VARCHAR(36) ,"
			+ "replyContent VARCHAR(300) ,"
			+ "replyTime VARCHAR(36) ,"
			+ "companyId VARCHAR(100)  )";
	private static final String CREATE_TABLE_10 = "CREATE TABLE IF NOT EXISTS cmn_message_receive("
			+ "id VARCHAR(36) PRIMARY KEY ,"
			+ "messageId VARCHAR(36) ,"
			+ "actionType VARCHAR(36) ,"
			+ "contentType VARCHAR(36) ,"
			+ "content VARCHAR(300) ,"
			+ "receiverId VARCHAR(36) ,"
			+ "receiverName VARCHAR(36) ,"
			+ "receiveTime VARCHAR(36) )";

	/**
	 * The composite key keeps one summary row per user, sender and company, and saveSender's
	 * replace overwrites that row. createDatabase never runs this statement, so every sender
	 * method runs it before touching the table.
	 */
	private static final String CREATE_TABLE_11 = "CREATE TABLE IF NOT EXISTS cmn_message_sender("
			+ "userId VARCHAR(36),"
			+ "senderId VARCHAR(36),"
			+ "senderName VARCHAR(36) ,"
			+ "lastContent VARCHAR(300) ,"
			+ "senderTime VARCHAR(36) ,"
			+ "notReadNum INTEGER default 0 ,"
			+ "photo VARCHAR(200) ,"
			+ "companyId VARCHAR(36) ," + "PRIMARY KEY(userId, senderId,companyId))";

    /**
     * A composite index on (subject_id, label) serves lookups that filter question_bank by
     * subject_id alone or by subject_id and label together.
     */
    private static final String CREATE_INDEX_1 = "CREATE INDEX IF NOT EXISTS index_question_bank ON question_bank(subject_id,label)";
	private static final String CREATE_INDEX_2 = "CREATE INDEX IF NOT EXISTS index_subject_scope ON question_subject(scope)";

    /**
     * The address table is keyed by (sId, companyId), so a student and a customer with the same id
     * and company share one row and the later save wins. The history table is keyed by time alone.
     */
    private static final String CREATE_TABLE_12 = "CREATE TABLE IF NOT EXISTS [student_address_list] ([sId] VARCHAR, [companyId] VARCHAR, [type] integer, [name] VARCHAR, [phone] VARCHAR, [photoPath] VARCHAR, [jsonData] VARCHAR, PRIMARY KEY ([sId], [companyId]));", CREATE_TABLE_13 = "CREATE TABLE IF NOT EXISTS [student_history_phone] ([time] VARCHAR, [sId] VARVHAR, [phone] VARCHAR, [name] VARCHAR, [speak_time] VACHAR, [call_state] INTEGEER, PRIMARY KEY([time]));" ;

	/**
	 * Building the helper may open the database right away, which triggers the asset copy and then
	 * onCreate or onUpgrade before the statements below run.
	 */
	private DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		System.out.println("新建数据库====="+context.getClass().getName());
		this.context = context;
		SharedPreferences es = AppConfig.getSharedPreferences(context);
		// While the flag is unset, cmn_message_sender and cmn_message are dropped and rebuilt with
		// the current definitions, discarding their rows, and the flag is then set so this happens
		// only once.
		if (!es.getBoolean(ISDROPTABLE, false)){
			SQLiteDatabase db = getWritableDatabase();
			// Creating the table first guarantees DROP_TABLE1 has something to drop on a fresh
			// database.
			db.execSQL(CREATE_TABLE_11);
			db.execSQL(DROP_TABLE1);
			db.execSQL(DROP_TABLE2);
			db.execSQL(CREATE_TABLE_11);
			db.execSQL(CREATE_TABLE_9);
			db.execSQL(CREATE_TABLE_13);
			// commit writes the flag synchronously; if the process dies before this line, the
			// drops run again on the next start.
			es.edit().putBoolean(ISDROPTABLE, true).commit();
		}
	}

	/**
	 * Synchronized so two threads cannot each build a helper and run the constructor's drop logic
	 * twice.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (DBHELPER_INSTANCE == null) {
			DBHELPER_INSTANCE = new DatabaseHelper(context);
		}

		return DBHELPER_INSTANCE;
	}

	/**
	 * Closes the open database but keeps the instance, so getInstance still returns it and the
	 * next getReadableDatabase or getWritableDatabase call reopens the file.
	 */
	public static synchronized void destoryInstance() {
		if (DBHELPER_INSTANCE != null) {
			DBHELPER_INSTANCE.close();
		}
	}

	/**
	 * Called from both onCreate and onUpgrade. Every statement is IF NOT EXISTS, so on a populated
	 * database this only adds missing tables and indexes and never alters or clears existing ones.
	 */
	public synchronized void createDatabase(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_1);
		db.execSQL(CREATE_TABLE_2);
		db.execSQL(CREATE_TABLE_3);
		db.execSQL(CREATE_TABLE_4);
		db.execSQL(CREATE_TABLE_5);
		db.execSQL(CREATE_TABLE_6);
		db.execSQL(CREATE_TABLE_7);
		db.execSQL(CREATE_TABLE_8);
		db.execSQL(CREATE_TABLE_9);
		db.execSQL(CREATE_TABLE_10);
        db.execSQL(CREATE_TABLE_12);
		db.execSQL(CREATE_TABLE_13);
		db.execSQL(CREATE_INDEX_1);
		db.execSQL(CREATE_INDEX_2);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createDatabase(db);
	};

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		createDatabase(db);
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		copyDatabase();
		return super.getWritableDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		copyDatabase();
		return super.getReadableDatabase();
	}

	// Copies the bundled database from the assets when no database file exists yet
	private synchronized void copyDatabase() {
		// Environment.getDataDirectory() is /data, so this resolves to
		// /data/data/<package>/databases/driving.db.
		File dbFile = new File("/data"
				+ Environment.getDataDirectory().getAbsolutePath() + "/"
				+ context.getPackageName() + "/databases/" + DB_NAME);

		// Once the file exists nothing else happens, so this costs only a file check on every
		// database access.
		if (!dbFile.exists()) {
			FileOutputStream dbOs = null;
			InputStream dbIs = null;

			String dbPathName = "/data"
					+ Environment.getDataDirectory().getAbsolutePath() + "/"
					+ context.getPackageName() + "/databases/";

			File f = new File(dbPathName);
			if (!f.exists()) {
				f.mkdirs();
			}

			try {
				dbOs = new FileOutputStream(dbPathName + DB_NAME);
				dbIs = context.getAssets().open("database/" + DB_NAME);
				byte data[] = new byte[1024];
				int length = 0;
				// read returns -1 at the end of the asset, which ends the loop; the asset is
				// copied in chunks of up to 1024 bytes.
				while ((length = dbIs.read(data)) > 0) {
					dbOs.write(data, 0, length);
				}
				dbOs.close();
				dbIs.close();
			} catch (Exception e) {
				AppLog.error(TAG, e);
				// Removing the partial file makes the next access try the copy again instead of
				// opening a truncated database; if the asset cannot be read, super then creates a
				// fresh database and onCreate builds the tables.
				dbFile.delete();
			} finally {
				if (dbOs != null) {
					try {
						dbOs.close();
					} catch (Exception e) {
					}
				}

				if (dbIs != null) {
					try {
						dbIs.close();
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * The open handle is closed first so the file can be replaced; the fresh asset copy is opened
	 * by the next get...Database call.
	 */
	public synchronized void rebuildDatabase() {
		String dbPathName = "/data"
				+ Environment.getDataDirectory().getAbsolutePath() + "/"
				+ context.getPackageName() + "/databases/";

		File dbFile = new File(dbPathName + DB_NAME);

		close();
		if (dbFile.exists()) {
			dbFile.delete();
		}
		copyDatabase();
	}

	/**
	 * Empties only the four question tables; history, marks, stats, preferences, messages and
	 * address data are left untouched.
	 */
	public synchronized void resetDatabase() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(QUESTION_ANSWER_TABLE_NAME, null, null);
		db.delete(QUESTION_BANK_TABLE_NAME, null, null);
		db.delete(QUESTION_LIBRARY_TABLE_NAME, null, null);
		db.delete(QUESTION_SUBJECT_TABLE_NAME, null, null);
	}

	/**
	 * Inserts or overwrites the row with this push id. replace deletes any old row first, so
	 * readStatus goes back to "0", and replyContent and replyTime, which are not set here, come
	 * back null. message.getFlag() has no null check and must not be null.
	 */
	public synchronized void saveMessage(Message message, String receiverId){
		SQLiteDatabase writableDatabase = getWritableDatabase();
		// Dates are stored as zero-padded text in this pattern, so ordering by sendTime as a
		// string matches time order.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ContentValues cv = new ContentValues();
		cv.put("push_id", message.getId());
		if(message.getDeviceType() != null) cv.put("deviceType", message.getDeviceType().getName());
		cv.put("actType", message.getActType());
		if(message.getContentType() != null) cv.put("contentType", message.getContentType().getName());
		cv.put("content", message.getContent());
		cv.put("readStatus", "0");
		cv.put("source", message.getSource());
		if(message.getDueDate() != null) cv.put("dueDate", sd.format(message.getDueDate()));
		if(message.getSendTime() != null) cv.put("sendTime", sd.format(message.getSendTime()));
		cv.put("flag", message.getFlag().getName());
		if(message.getRange() != null) cv.put("range", message.getRange().getName());

		// A null or empty message target falls back to the receiverId passed in.
		if(message.getTarget() != null && message.getTarget().length() != 0){
			cv.put("target", message.getTarget());
		}else {
			cv.put("target", receiverId);
		}

		if(message.getMsgType() != null) cv.put("msgType", message.getMsgType().getName());
		cv.put("bizType", message.getBizType());
		cv.put("showMode", message.getShowMode());
		cv.put("nextStep", message.getNextStep());
		cv.put("senderId", message.getSenderId());
		cv.put("senderName", message.getSenderName());
		cv.put("sourceId", message.getSourceId());
		if(message.getStatus() != null) cv.put("status", message.getStatus().getName());
		cv.put("receiverId", receiverId);
		cv.put("companyId", message.getCompanyId());
		writableDatabase.replace(CMN_MESSAGE, null, cv);

	}


	/**
	 * Returns the conversation between the logged-in user and senderId in the current company, in
	 * both directions. pare is how many pages of 30 to show, counted from the newest: the offset
	 * skips the oldest rows and the limit is the full count, so every row from the offset to the
	 * end comes back.
	 */
	public synchronized List<Message> getMessage(String senderId, int pare){
		List<Message> list = new ArrayList<Message>();
		SQLiteDatabase readableDatabase = getReadableDatabase();
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String userIdArg = String.valueOf(AppContext.userId);
		String senderIdArg = String.valueOf(senderId);
		String companyIdArg = String.valueOf(SchoolApplication.companyId);
		String[] args = { userIdArg, senderIdArg, companyIdArg, senderIdArg, userIdArg, companyIdArg };
		String sql = "select count (*) from cmn_message where ( receiverId = ? and senderId = ? and companyId = ?)"
				+ " or ( receiverId = ? and senderId = ? and companyId = ?)";
		Cursor cursor = readableDatabase.rawQuery(sql, args);
		int count = 0;
		while (cursor.moveToNext()){
			count = cursor.getInt(0);
		}
		cursor.close();
		// With 100 rows, pare 1 gives offset 70 and rows 70 to 99; pare 2 gives offset 40 and 60
		// rows; pare 4 goes negative and is clamped to 0, returning all 100; pare 0 gives offset
		// 100 and an empty list.
		int start = count - (pare * 30);
		if(start <= 0) start = 0;
		sql = "select * from cmn_message where ( receiverId = ? and senderId = ? and companyId = ?)"
				+ " or ( receiverId = ? and senderId = ? and companyId = ?)"
				+ " order by sendTime limit " + start + " , " + count;
		System.out.println(sql);
		cursor = readableDatabase.rawQuery(sql, args);
		// Column positions follow CREATE_TABLE_9; readStatus (5) and receiverId (20) are not read
		// back.
		while (cursor.moveToNext()){
			MyMessage m = new MyMessage();
			m.setId(cursor.getString(0));
			m.setDeviceType(DeviceType.getUserType(cursor.getString(1)));
			m.setActType(cursor.getString(2));
			m.setContentType(MessageContentType.getContentType(cursor.getString(3)));
			m.setContent(cursor.getString(4));
			m.setSource(cursor.getString(6));
			// All three dates share one try, so a bad dueDate leaves sendTime and replyTime unset
			// for that row, while the row itself is still added.
			try {
				if(cursor.getString(7) != null) m.setDueDate(sd.parse(cursor.getString(7)));
				if(cursor.getString(8) != null) m.setSendTime(sd.parse(cursor.getString(8)));
				if(cursor.getString(22) != null) m.setReplyTime(sd.parse(cursor.getString(22)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			m.setFlag(MessageFlag.getMessageFlag(cursor.getString(9)));
			m.setRange(MessageTargetRange.getMessageType(cursor.getString(10)));
			m.setTarget(cursor.getString(11));
			m.setMsgType(MessageType.getMessageType(cursor.getString(12)));
			m.setBizType(cursor.getString(13));
			m.setShowMode(cursor.getString(14));
			m.setNextStep(cursor.getString(15));
			m.setSenderId(cursor.getString(16));
			m.setSenderName(cursor.getString(17));
			m.setSourceId(cursor.getString(18));
			m.setStatus(SendStatus.getContentType(cursor.getString(19)));
			m.setReplyContent(cursor.getString(21));
			m.setCompanyId(cursor.getString(23));
			list.add(m);
			//用户点击查看信息，将未读信息修改为已读
			setNotReadNum(AppContext.userId,senderId,SchoolApplication.companyId,0);
		}
		// The unread reset inside the loop runs once per returned row with the same arguments. It
		// only updates an existing summary row, so an empty result leaves the count as it was.
		cursor.close();
		// The final order comes from the element type's natural ordering, not only from the SQL
		// order by sendTime.
		Collections.sort(list);
		return list;
	}

	/**
	 * Writes the sender summary row and moves its unread count by one: isRead true lowers it and
	 * false raises it. The current count is looked up with AppContext.userId, while the row is
	 * written under messageSender.getUserId(). A stored 3 becomes 2 or 4; with no row the start is
	 * 0, giving -1 or 1, and nothing keeps the count at or above zero.
	 */
	public synchronized void saveSender(MessageSender messageSender,boolean isRead){
		SQLiteDatabase writableDatabase = getWritableDatabase();
		writableDatabase.execSQL(CREATE_TABLE_11);
		int notReadNum = getNotReadNum(messageSender.getSenderId(), messageSender.getCompanyId());
		//判断是否已读,如果isRead为true，则notReadNum自减；如果isRead为false，则notReadNum自增
		if (isRead) {
			notReadNum--;
			messageSender.setNotReadNum(notReadNum);
		}else {
			notReadNum++;
			messageSender.setNotReadNum(notReadNum);
		}
		ContentValues cv = new ContentValues();
		cv.put("userId", messageSender.getUserId());
		cv.put("senderId", messageSender.getSenderId());
		cv.put("senderName", messageSender.getSenderName());
		cv.put("lastContent", messageSender.getLastContent());
		cv.put("senderTime", messageSender.getSenderTime());
		cv.put("notReadNum", messageSender.getNotReadNum());
		cv.put("companyId", messageSender.getCompanyId());
		// replace deletes the old row before inserting, so a blank photo keeps the stored one.
		if (StringUtil.isNotBlank(messageSender.getPhoto())) {
			cv.put("photo", messageSender.getPhoto());
		} else {
			// The previous photo is looked up under the same three key values the replace will
			// use; with no earlier row the photo column stays null.
			Cursor old = writableDatabase.rawQuery("select photo from " + CMN_MESSAGE_SENDER
					+ " where userId = ? and senderId = ? and companyId = ?", new String[] {
					String.valueOf(messageSender.getUserId()), String.valueOf(messageSender.getSenderId()),
					String.valueOf(messageSender.getCompanyId()) });
			if (old.moveToFirst()) {
				cv.put("photo", old.getString(0));
			}
			old.close();
		}
		writableDatabase.replace(CMN_MESSAGE_SENDER, null, cv);
	}

	/**
	 * Lists the logged-in user's summary rows in the current company, read by column position in
	 * CREATE_TABLE_11 order, then sorted by MessageSender's natural ordering.
	 */
	public synchronized List<MessageSender> getSenders(){
		SQLiteDatabase writableDatabase = getWritableDatabase();
		writableDatabase.execSQL(CREATE_TABLE_11);
		String sql = "select * from cmn_message_sender where userId = ? and companyId = ?";
		String[] args = { String.valueOf(AppContext.userId), String.valueOf(SchoolApplication.companyId) };
		List<MessageSender> list = new ArrayList<MessageSender>();
		SQLiteDatabase readableDatabase = getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sql, args);
		while (cursor.moveToNext()){
			MessageSender messageSender = new MessageSender();
			messageSender.setUserId(cursor.getString(0));
			messageSender.setSenderId(cursor.getString(1));
			messageSender.setSenderName(cursor.getString(2));
			messageSender.setLastContent(cursor.getString(3));
			messageSender.setSenderTime(cursor.getString(4));
			messageSender.setNotReadNum(cursor.getInt(5));
			messageSender.setPhoto(cursor.getString(6));
			messageSender.setCompanyId(cursor.getString(7));
			list.add(messageSender);
		}
		cursor.close();
		Collections.sort(list);
		return list;
	}

	/**
	 * Returns the stored unread count for this sender, or 0 when there is no row; the key allows
	 * at most one match.
	 */
	public synchronized int getNotReadNum(String senderId , String companyId){
		SQLiteDatabase writableDatabase = getWritableDatabase();
		writableDatabase.execSQL(CREATE_TABLE_11);
		int i = 0;
		String sql = "select * from cmn_message_sender where userId = ? and senderId = ? and companyId = ?";
		String[] args = { String.valueOf(AppContext.userId), String.valueOf(senderId), String.valueOf(companyId) };
		SQLiteDatabase readableDatabase = getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sql, args);
		while (cursor.moveToNext()){
			i = cursor.getInt(cursor.getColumnIndex("notReadNum"));
		}
		cursor.close();
		return i;
	}



	/**
	 * Sets the count to an exact value. update never inserts, so nothing changes when there is no
	 * summary row, and any error is logged and swallowed without reaching the caller.
	 */
	public  synchronized void setNotReadNum(String userId , String senderId,String companyId, int notReadNum){
		try {
			SQLiteDatabase writableDatabase = getWritableDatabase();
			writableDatabase.execSQL(CREATE_TABLE_11);
			String[] args = { userId, senderId, companyId };
			ContentValues cv = new ContentValues();
			cv.put("notReadNum", notReadNum);
			writableDatabase.update(CMN_MESSAGE_SENDER, cv, "userId = ? and senderId = ? and companyId = ?", args);
		}catch (Exception e){
			AppLog.error(TAG,e);
		}
	}

	/**
	 * Adds up the unread counts of every sender row for the logged-in user and company; with no
	 * rows the result is 0.
	 */
	public synchronized int getNotReadNumTotal(){
		SQLiteDatabase writableDatabase = getWritableDatabase();
		writableDatabase.execSQL(CREATE_TABLE_11);
		int i = 0;
		String sql = "select notReadNum from cmn_message_sender where userId = ? and companyId = ?";
		String[] args = { String.valueOf(AppContext.userId), String.valueOf(SchoolApplication.companyId) };
		SQLiteDatabase readableDatabase = getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sql, args);
		while (cursor.moveToNext()){
			i = i + cursor.getInt(cursor.getColumnIndex("notReadNum"));;
		}
		cursor.close();
		return i;
	}

	/**
	 * Finds the address entry whose phone contains number anywhere; it is a LIKE pattern, so % or
	 * _ inside number act as wildcards. Zero matches give null and one match is returned as is.
	 * With several, the first type 1 row wins, or else the first row: matches typed [2, 1, 2]
	 * return the second.
	 */
	public synchronized AddressListItem getStudentAddressList(String number) throws JSONException {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        String CREATE_TABLE_12 = "CREATE TABLE IF NOT EXISTS [student_address_list] ([sId] VARCHAR, [companyId] VARCHAR, [type] integer, [name] VARCHAR, [phone] VARCHAR, [photoPath] VARCHAR, [jsonData] VARCHAR, PRIMARY KEY ([sId], [companyId]));";
        String drop_Table = "drop table if exists student_address_list";
        writableDatabase.execSQL(CREATE_TABLE_12);

		// A table built before the type column existed lacks it, so it is dropped and rebuilt,
		// which discards its stored rows until they are saved again.
		boolean tagColumn = checkColumnExists2(writableDatabase, "student_address_list", "type");
		if(! tagColumn){
			writableDatabase.execSQL(drop_Table);
			writableDatabase.execSQL(CREATE_TABLE_12);
		}

        SQLiteDatabase readableDatabase = getReadableDatabase();
		List<AddressListItem> itemList = new ArrayList<>();
        String sql = "select * from " + STUDENT_ADDRESS_LIST + " where phone like ?";
        Cursor cursor = readableDatabase.rawQuery(sql, new String[]{ "%" + number + "%" });
        while(cursor.moveToNext()){
            AddressListItem item = new AddressListItem();
            item.setsId(cursor.getString(0));
            item.setCompanyId(cursor.getString(1));
			item.setType(cursor.getInt(2));
            item.setName(cursor.getString(3));
            item.setPhone(cursor.getString(4));
            item.setPhoto(cursor.getString(5));
            item.setJsonData(cursor.getString(6));
			itemList.add(item);
        }
        cursor.close();
		if(itemList.size() == 0) {
			return null;
		}else if(itemList.size() == 1){
			return itemList.get(0);
		}else {
			int i = 0;
			for(i = 0; i < itemList.size(); i++){
				if(itemList.get(i).getType() == 1) break;
			}
			// 没有类型为1的记录时取第一条
			if(i >= itemList.size()) i = 0;
			return itemList.get(i);
		}
    }

	/**
	 * Saves each JSON string as a type 1 row keyed by id and companyId, keeping the full JSON in
	 * jsonData. getString throws when id, companyId, name, phone or photo is missing. The catch
	 * sits outside the loop, so entries before the bad one stay saved and the rest are skipped.
	 */
	public synchronized void saveStudentAddressList(List<String> list){
		SQLiteDatabase writableDatabase = getWritableDatabase();
		String CREATE_TABLE_12 = "CREATE TABLE IF NOT EXISTS [student_address_list] ([sId] VARCHAR, [companyId] VARCHAR, [type] integer, [name] VARCHAR, [phone] VARCHAR, [photoPath] VARCHAR, [jsonData] VARCHAR, PRIMARY KEY ([sId], [companyId]));";
		String drop_Table = "drop table if exists student_address_list";
		writableDatabase.execSQL(CREATE_TABLE_12);

		boolean tagColumn = checkColumnExists2(writableDatabase, "student_address_list", "type");
		if(! tagColumn){
			writableDatabase.execSQL(drop_Table);
			writableDatabase.execSQL(CREATE_TABLE_12);
		}

		try {
			for(String json:list){
				JSONObject jsonObject = new JSONObject(json);
				String id = jsonObject.getString("id");
				String companyId = jsonObject.getString("companyId");
				String name = jsonObject.getString("name");
				String phone = jsonObject.getString("phone");
				String photo = jsonObject.getString("photo");
				ContentValues cv = new ContentValues();
				cv.put("sId", id);
				cv.put("type", 1);
				cv.put("companyId", companyId);
				cv.put("name", name);
				cv.put("phone", phone);
				cv.put("photoPath", photo);
				cv.put("jsonData", json);
				writableDatabase.replace(STUDENT_ADDRESS_LIST, null, cv);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Works like the student save but writes type 2 rows with an empty photoPath, so no photo key
	 * is needed. A customer with the same id and companyId as a stored student overwrites that
	 * row.
	 */
	public synchronized void saveCustomerAddressList(List<String> list){
		SQLiteDatabase writableDatabase = getWritableDatabase();
		String CREATE_TABLE_12 = "CREATE TABLE IF NOT EXISTS [student_address_list] ([sId] VARCHAR, [companyId] VARCHAR, [type] integer, [name] VARCHAR, [phone] VARCHAR, [photoPath] VARCHAR, [jsonData] VARCHAR, PRIMARY KEY ([sId], [companyId]));";
		String drop_Table = "drop table if exists student_address_list";
		writableDatabase.execSQL(CREATE_TABLE_12);

		boolean tagColumn = checkColumnExists2(writableDatabase, "student_address_list", "type");
		if(! tagColumn){
			writableDatabase.execSQL(drop_Table);
			writableDatabase.execSQL(CREATE_TABLE_12);
		}

		try {
			for(String json:list){
				JSONObject jsonObject = new JSONObject(json);
				String id = jsonObject.getString("id");
				String companyId = jsonObject.getString("companyId");
				String name = jsonObject.getString("name");
				String phone = jsonObject.getString("phone");
				ContentValues cv = new ContentValues();
				cv.put("sId", id);
				cv.put("type", 2);
				cv.put("companyId", companyId);
				cv.put("name", name);
				cv.put("phone", phone);
				cv.put("photoPath", "");
				cv.put("jsonData", json);
				writableDatabase.replace(STUDENT_ADDRESS_LIST, null, cv);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Looks for the column name anywhere in the table's stored CREATE statement, so any other text
	 * containing the same word also counts as a match, and LIKE ignores ASCII case. Any error
	 * yields false, which makes the callers drop and rebuild the table.
	 */
	private boolean checkColumnExists2(SQLiteDatabase db, String tableName, String columnName) {
		boolean result = false ;
		Cursor cursor = null ;
		try{
			String sql = "select * from sqlite_master where name = ? and sql like ?";
			cursor = db.rawQuery( sql, new String[]{ tableName, "%" + columnName + "%" } );
			if ( null != cursor && cursor.moveToFirst() ){
				result = true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		finally{
			if ( null != cursor && !cursor.isClosed() ){
				cursor.close() ;
			}
		}

		return result ;
	}

	/**
	 * Removes every row with this sId, across all companies and both types.
	 */
	public synchronized void deleteStudentAddress(String sId){
		SQLiteDatabase writableDatabase = getWritableDatabase();
		String CREATE_TABLE_12 = "CREATE TABLE IF NOT EXISTS [student_address_list] ([sId] VARCHAR, [companyId] VARCHAR, [type] integer, [name] VARCHAR, [phone] VARCHAR, [photoPath] VARCHAR, [jsonData] VARCHAR, PRIMARY KEY ([sId], [companyId]));";
		writableDatabase.execSQL(CREATE_TABLE_12);
		String sql = "delete from student_address_list where sId = ?";
		writableDatabase.execSQL(sql, new Object[]{ String.valueOf(sId) });
	}

	/**
	 * True only when the table has no rows of either type; the table is created first so a missing
	 * table counts as empty instead of raising an error.
	 */
	public synchronized boolean studentAddressIsEmpty(){
		SQLiteDatabase writableDatabase = getWritableDatabase();
		String CREATE_TABLE_12 = "CREATE TABLE IF NOT EXISTS [student_address_list] ([sId] VARCHAR, [companyId] VARCHAR, [type] integer, [name] VARCHAR, [phone] VARCHAR, [photoPath] VARCHAR, [jsonData] VARCHAR, PRIMARY KEY ([sId], [companyId]));";
		writableDatabase.execSQL(CREATE_TABLE_12);
		SQLiteDatabase readableDatabase = getReadableDatabase();
		String sql = "select * from student_address_list";
		Cursor cursor = readableDatabase.rawQuery(sql, null);
		boolean hasRows = cursor.moveToNext();
		cursor.close();

		return !hasRows;
	}

	/**
	 * Reports whether a message with this push id is stored; the table is created first so a fresh
	 * database answers false.
	 */
	public synchronized boolean msgIsExist(String push_id){
		SQLiteDatabase writableDatabase = getWritableDatabase();
		writableDatabase.execSQL(CREATE_TABLE_9);
		String sql = "select * from cmn_message where push_id = ?";
		SQLiteDatabase readableDatabase = getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sql, new String[]{ String.valueOf(push_id) });
		boolean exists = false;
		if(cursor.moveToNext()){
			exists = true;
		}
		cursor.close();
		return exists;
	}

	public synchronized void saveCallHistory(){

	}

	/**
	 * Looks the number up by exact match, first in the phone contacts and then in the SIM
	 * phonebook provider. It returns the stored number from column 1, not the name, or null when
	 * neither source has it. When several rows match, the first by sort key is used.
	 */
	public String findContactNumber(Context context, String number) {
		final String[] PHONES_PROJECTION = new String[] {
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID
		};

		String contactNumber = null;
		ContentResolver cr = context.getContentResolver();
		//判断是否已有相同号码的联系人信息
		String selection = ContactsContract.CommonDataKinds.Phone.NUMBER + "=?";
		Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				PHONES_PROJECTION, selection, new String[]{number}, "sort_key asc");
		if (cursor != null) {

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				contactNumber = cursor.getString(1);
			}
			cursor.close();
		}

		if (TextUtils.isEmpty(contactNumber)) {
			Uri simUri = Uri.parse("content://icc/adn");
			//读取SIM卡
			if (simUri != null) {
				// The SIM query reuses the phone projection and selection; a null cursor leaves
				// contactNumber null.
				cursor = cr.query(simUri, PHONES_PROJECTION, selection, new String[]{number}, "sort_key asc");
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						contactNumber = cursor.getString(1);
					}
					cursor.close();
				}
			}
		}
		return contactNumber;
	}

	/**
	 * Adds a contact unless findContactNumber already finds the number. It returns 0 in that case
	 * and 1 otherwise, even when an insert below failed and was only logged. Rows inserted before
	 * a failure are not removed, so a contact can be left with a name but no number or photo.
	 */
	public synchronized int addContact(Context context, String name, String number, String photo) {
		try {
			if(StringUtil.isNotBlank(findContactNumber(context,number))) return 0;
			long rawContactId;
			//创建一个空的ContentValues
			ContentValues values = new ContentValues();
			//向RawContacts.CONTENT_URI执行一个空值插入，目的是得到系统返回的rawContactId
			Uri rawContactUri = context.getContentResolver().insert(RawContacts.CONTENT_URI, values);
			//解析新建的联系人的Id
			rawContactId = ContentUris.parseId(rawContactUri);
			// Each later row points to the new raw contact through RAW_CONTACT_ID; clear drops the
			// previous row's keys before the values object is reused.
			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			//设置内容类型
			values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
			//姓名
			values.put(StructuredName.GIVEN_NAME, name);
			//向联系人URI添加数据
			context.getContentResolver().insert(Data.CONTENT_URI, values);

			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			//号码
			values.put(Phone.NUMBER, number);
			//向电话Uri添加数据
			context.getContentResolver().insert(Data.CONTENT_URI, values);

			if (StringUtil.isNotBlank(photo)){
				values.clear();
				// get blocks until Glide has loaded the image at baseUrl + photo and decoded it to
				// 300 by 250, so the calling thread, and every other synchronized method of this
				// helper, waits for the download.
				Bitmap bitmap = Glide.with(context)
						.load(AppContext.baseUrl + photo)
						.asBitmap()
						.into(300, 250)
						.get(); // Width and height
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The JPEG bytes at quality 100 are what the Photo row stores in its PHOTO column.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] data=baos.toByteArray();
				values.put(Photo.RAW_CONTACT_ID,rawContactId);
				values.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
				values.put(Photo.PHOTO, data);
				context.getContentResolver().insert(Data.CONTENT_URI, values);
			}
		}catch(Exception e){
			AppLog.error(TAG,e);
		}
		return 1;
	}

	/**
	 * Finds raw contacts by display name, deletes all of them, and then deletes the data rows of
	 * the first match only; when no contact has the name, nothing is deleted.
	 */
	public void deleteContact(Context context, String name) throws Exception{
		Uri uri = Uri.parse("content://com.android.contacts/raw_contacts"); //访问raw_contacts
		ContentResolver resolver = context.getContentResolver();
		//获得_id属性
		Cursor cursor = resolver.query(uri, new String[]{BaseColumns._ID},ContactsContract.Contacts.DISPLAY_NAME + "=?",
				new String[]{name}, null);
		if (cursor.moveToFirst()) {
			int id = cursor.getInt(0);
			//删除联系人，再根据id删除data中的相应数据
			resolver.delete(uri, ContactsContract.Contacts.DISPLAY_NAME + "=?",
					new String[]{name});
			uri = Uri.parse("content://com.android.contacts/data");
			resolver.delete(uri, "raw_contact_id=?", new String[]{id + ""});
		}
		cursor.close();
	}
}
