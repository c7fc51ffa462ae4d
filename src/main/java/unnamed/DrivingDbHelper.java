/*
 * Keeps one SQLite file, driving.db, that is copied from the app assets when absent, and stores on
 * it a question bank with exam records, chat messages with their senders, and local and system
 * address books. Each database handle comes from the overridden getReadableDatabase or
 * getWritableDatabase, which copy the asset file into the app's databases directory before
 * SQLiteOpenHelper opens it. Most methods are synchronized on the helper and re-run CREATE TABLE
 * IF NOT EXISTS for their table first, so they still work on a file whose schema lacks it. Message
 * rows are scoped by the static AppContext.userId and SchoolApplication.companyId.
 * saveMessageSender, getNotReadNum, setNotReadNum and loadMessages all read or write the same
 * per-sender unread counter.
 */
package unnamed;

import com.dravofen.message.domain.MyFriend;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.StringUtil;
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
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.dravofen.android.base.AppConfig;
import com.dravofen.android.base.AppContext;
import com.dravofen.apps.domain.DeviceType;
import com.dravofen.message.domain.Message;
import com.dravofen.message.domain.MessageContentType;
import com.dravofen.message.domain.MessageFlag;
import com.dravofen.message.domain.MessageTargetRange;
import com.dravofen.message.domain.MessageType;
import com.dravofen.message.domain.MyMessage;
import com.dravofen.message.domain.SendStatus;
import com.fendarix.wyapps.school.domain.MessageSender;
import com.fendarix.wyapps.school.utils.SchoolApplication;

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
 * 例题库，例题答案，例题分类数据库
 */
public class DrivingDbHelper extends SQLiteOpenHelper {

	/**
	 * Log tag passed to AppLog.error by the methods that catch and log exceptions.
	 */
	public static final String TAG = "of";
	/**
	 * Held so copyDatabaseIfMissing can reach the assets and the package name after construction.
	 */
	public final Context context;
	/**
	 * Shared helper that getInstance creates lazily; closeInstance closes it but leaves this field
	 * set.
	 */
	public static DrivingDbHelper instance;

	public DrivingDbHelper(Context context) {
		// The name and version are fixed. SQLiteOpenHelper compares version 19 with the file's
		// stored version on the first open to choose between onCreate, onUpgrade or neither.
		super(context, "driving.db", null, 19);
		
		System.out.println("新建数据库====="+context.getClass().getName());
		
		this.context = context;
		
		// The "is_drop_table" preference makes this rebuild of the message tables run once per
		// install rather than on every construction.
		final SharedPreferences prefs = AppConfig.getSharedPreferences(context);
		if(!prefs.getBoolean("is_drop_table", false)){//只执行一次：重建消息相关的表
			// This goes through the override below, so the asset file is copied and onCreate or
			// onUpgrade has run before any statement in this block executes.
			final SQLiteDatabase db = getWritableDatabase();
			// Creating the sender table first lets the plain DROP TABLE on the next line succeed
			// even on a file that never had it.
			db.execSQL("CREATE TABLE IF NOT EXISTS cmn_message_sender("
					+ "userId VARCHAR(36),"
					+ "senderId VARCHAR(36),"
					+ "senderName VARCHAR(36) ,"
					+ "lastContent VARCHAR(300) ,"
					+ "senderTime VARCHAR(36) ,"
					+ "notReadNum INTEGER default 0 ,"
					+ "photo VARCHAR(200) ,"
					+ "companyId VARCHAR(36) ,"
					+ "PRIMARY KEY(userId, senderId,companyId))");
			db.execSQL("DROP TABLE cmn_message_sender");
			// No create precedes this drop, so cmn_message must already exist, for example from
			// createTables run by onCreate or onUpgrade. Otherwise DROP TABLE without IF EXISTS
			// throws out of the constructor.
			db.execSQL("DROP TABLE cmn_message");
			// Both message tables are recreated empty with the current column layout, so any
			// earlier message history is discarded.
			db.execSQL("CREATE TABLE IF NOT EXISTS cmn_message_sender("
					+ "userId VARCHAR(36),"
					+ "senderId VARCHAR(36),"
					+ "senderName VARCHAR(36) ,"
					+ "lastContent VARCHAR(300) ,"
					+ "senderTime VARCHAR(36) ,"
					+ "notReadNum INTEGER default 0 ,"
					+ "photo VARCHAR(200) ,"
					+ "companyId VARCHAR(36) ,"
					+ "PRIMARY KEY(userId, senderId,companyId))");
			db.execSQL("CREATE TABLE IF NOT EXISTS cmn_message("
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
					+ "companyId VARCHAR(100)  )");
			// These two tables are created here as well because createTables only runs from
			// onCreate and onUpgrade, which a file already at version 19 never triggers.
			db.execSQL("CREATE TABLE IF NOT EXISTS [student_history_phone] "
					+ "([time] VARCHAR, "
					+ "[sId] VARVHAR,"
					+ " [phone] VARCHAR,"
					+ " [name] VARCHAR,"
					+ " [speak_time] VACHAR,"
					+ " [call_state] INTEGEER,"
					+ " PRIMARY KEY([time]));");
			db.execSQL("CREATE TABLE IF NOT EXISTS software_address_book([userId] VARVHAR,"
					+ "[category] VARVHAR,"
					+ "[friendId] VARVHAR,"
					+ "[friendName] VARVHAR,"
					+ "[face] VARVHAR,"
					+ "[joinTime] VARVHAR,"
					+ "[companyId] VARVHAR,"
					+ "[impression] VARVHAR,"
					+ "PRIMARY KEY ([userId], [friendId]));");
			
			// The flag is written only after every statement above has succeeded. If one of them
			// throws, the next construction repeats the whole block. commit writes the preference
			// synchronously before returning.
			prefs.edit().putBoolean("is_drop_table", true).commit();
		}
	}
	/**
	 * 获取实例
	 * @param context
	 */
	public synchronized static DrivingDbHelper getInstance(Context context) {
		// Static synchronization keeps two threads from building two helpers. Only the first
		// caller's context is kept, and later contexts are ignored.
		if (instance == null) {
			instance = new DrivingDbHelper(context);
		}

		return instance;
	}
	/**
	 * 关闭数据库
	 */
	public synchronized static void closeInstance() {
		if (instance != null) {
			// Closing releases the open database, but the field is not nulled, so getInstance
			// afterwards returns this same helper.
			instance.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the opened file has user version 0. An asset copy that already carries a
		// version skips it.
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading reuses the same IF NOT EXISTS statements, so existing tables and their rows
		// stay as they are and changes to their columns are not applied.
		createTables(db);
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		// The copy has to happen before super opens the path. Otherwise SQLiteOpenHelper would
		// create an empty file and the bundled content would never be used.
		this.copyDatabaseIfMissing();
		return super.getReadableDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		this.copyDatabaseIfMissing();
		return super.getWritableDatabase();
	}

	/**
	 * 数据库文件不存在时从assets复制
	 */
	public final synchronized void copyDatabaseIfMissing() {		
		// The path is "/data" followed by the data directory, the package name and "/databases/".
		// With a data directory of "/data" and package "a.b", the result is
		// "/data/data/a.b/databases/".
		final String outFileName = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + context.getPackageName() + "/databases/";
		File checkFile = new File(outFileName + "driving.db");
		// The file is copied only when it is absent. An existing driving.db is never overwritten,
		// so a newer asset does not replace data already on the device.
		if (!checkFile.exists()) {
			//1、首先创建目录

			File dbdir = new File(outFileName);
			if (!dbdir.exists()) {
				// The result of mkdirs is not checked. If the directory cannot be made, the
				// FileOutputStream below throws and the error is logged.
				dbdir.mkdirs();
			}
			//2、复制
			InputStream is = null;
			FileOutputStream os = null;
			try {
				os = new FileOutputStream(outFileName + "driving.db");
				is = context.getAssets().open("database/driving.db");
				byte[] buffer = new byte[1024];
				int length;
				// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}
				// The streams are also closed in finally. That second close covers the exception
				// path, and on the normal path it is a no-op for these streams.
				os.close();
				is.close();
			} 
			catch (Exception e) {
				// Any copy failure is logged and swallowed, and the caller then opens whatever
				// file exists at the path.
				AppLog.error(TAG, e);
			} 
			finally {
				if (os != null) {
					try {
						os.close();
					} 
					catch (Exception e2) {
					}
				}
				if (is != null) {
					try {
						is.close();
					} 
					catch (Exception ignore) {
					}
				}
			}
		}
	}

	/**
	 * Every statement uses IF NOT EXISTS, so calling this on a populated file adds only the
	 * missing tables and indexes and inserts no rows.
	 */
	public synchronized void createTables(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS question_bank("
			+ "id VARCHAR(36) PRIMARY KEY ,"
			+ "library_id VARCHAR(36) ," 
			+ "subject_id VARCHAR(36) ," 
			+ "question VARCHAR(250) ," 
			+ "option_a VARCHAR(200) ,"
			+ "option_b VARCHAR(200) ,"  
			+ "option_c VARCHAR(200) ," 
			+ "option_d VARCHAR(200) ,"
			+ "key INTEGER ,"
			+ "explain VARCHAR(512),"//解析
		    + "rating INTEGER ,"
			+ "type INTEGER,"  
			+ "img_path VARCHAR(255),"//题目图片路径
			+ "ultimedia VARCHAR(255),"//多媒体路径 
			+ "label VARCHAR(255))");

		// An INTEGER PRIMARY KEY column aliases the rowid, so SQLite assigns the id when an insert
		// omits it.
		db.execSQL("CREATE TABLE IF NOT EXISTS test_history("+
			"id INTEGER PRIMARY KEY ," +
			"user_id VARCHAR(36) not null," +
			"start_time VARCHAR(20) not null ," +
			"used_time VARCHAR(20) not null," +
			"end_time VARCHAR(20) not null," +
			"problem_count INTEGER not null," +
			"answer_count INTEGER not null," +
			"right_count INTEGER not null," +
			"score INTEGER not null)");

		db.execSQL("CREATE TABLE IF NOT EXISTS question_library("+
		"id VARCHAR(36) PRIMARY KEY ," +
		"name VARCHAR(255) not null ," +
		"type INTEGER not null," +
		"desc VARCHAR(255) not null," +
		"question_num INTEGER not null)");

		// The composite key allows one stored value per user and key. A REPLACE with the same pair
		// overwrites it.
		db.execSQL("CREATE TABLE IF NOT EXISTS user_preferences("+
		"user_id VARCHAR(36)," +
		"key VARCHAR(36) not null," +
		"value VARCHAR(36) not null," +
		"PRIMARY KEY (user_id,key) )");

		db.execSQL("CREATE TABLE IF NOT EXISTS question_subject("+
		"id VARCHAR(36)," +
		"library_id VARCHAR(36) not null," +
		"name VARCHAR(255) not null," +
		"scope VARCHAR(255) not null," +
		"question_num INTEGER not null)");

		// mark_type is part of the key, so one user can hold several marks of different types on
		// the same question, but not two of the same type.
		db.execSQL("CREATE TABLE IF NOT EXISTS question_mark("+
		"user_id VARCHAR(36) not null," +
		"question_id VARCHAR(36) not null," +
		"subject_id VARCHAR(36) not null," +
		"mark_type INTEGER not null," +
		"PRIMARY KEY (user_id,question_id,mark_type) )");

		// One row per user and question. The six counters start at 0 when an insert omits them.
		db.execSQL("CREATE TABLE IF NOT EXISTS exam_stat("+
		"id VARCHAR(36)," +
		"user_id VARCHAR(36) not null," +
		"question_id VARCHAR(36) not null," +
		"library_id VARCHAR(36) not null," +
		"web_right_number INTEGER default 0," +
		"web_wrong_number INTEGER default 0," +
		"mobile_right_number INTEGER default 0," +
		"mobile_wrong_number INTEGER default 0," +
		"new_right_number INTEGER default 0," +
		"new_wrong_number INTEGER default 0," +
		"PRIMARY KEY (user_id,question_id) )");

		db.execSQL("CREATE TABLE IF NOT EXISTS question_answer("+
				"id VARCHAR(36) PRIMARY KEY ," +
				"option_a_id VARCHAR(36) ," +
				"option_b_id VARCHAR(36) ," +
				"option_c_id VARCHAR(36) ," +
				"option_d_id VARCHAR(36) )");
		
		// push_id is the key, so saveMessage's REPLACE with an existing id overwrites that message
		// row instead of adding a second one.
		db.execSQL("CREATE TABLE IF NOT EXISTS cmn_message("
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
				+ "companyId VARCHAR(100)  )");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS cmn_message_receive("
				+ "id VARCHAR(36) PRIMARY KEY ,"
				+ "messageId VARCHAR(36) ,"
				+ "actionType VARCHAR(36) ,"
				+ "contentType VARCHAR(36) ,"
				+ "content VARCHAR(300) ,"
				+ "receiverId VARCHAR(36) ,"
				+ "receiverName VARCHAR(36) ,"
				+ "receiveTime VARCHAR(36) )");
		
		// Keyed by student and company, so the same sId can appear once for each company.
		db.execSQL("CREATE TABLE IF NOT EXISTS [student_address_list] ([sId] VARCHAR, [companyId] VARCHAR, [type] integer, [name] VARCHAR, [phone] VARCHAR, [photoPath] VARCHAR, [jsonData] VARCHAR, PRIMARY KEY ([sId], [companyId]));");
		db.execSQL("CREATE TABLE IF NOT EXISTS [student_history_phone] ([time] VARCHAR, [sId] VARVHAR, [phone] VARCHAR, [name] VARCHAR, [speak_time] VACHAR, [call_state] INTEGEER, PRIMARY KEY([time]));");
		db.execSQL("CREATE TABLE IF NOT EXISTS software_address_book([userId] VARVHAR,"
				+ "[category] VARVHAR,"
				+ "[friendId] VARVHAR,"
				+ "[friendName] VARVHAR,"
				+ "[face] VARVHAR,"
				+ "[joinTime] VARVHAR,"
				+ "[companyId] VARVHAR,"
				+ "[impression] VARVHAR,"
				+ "PRIMARY KEY ([userId], [friendId]));");
		
		//索引
		db.execSQL("CREATE INDEX IF NOT EXISTS index_question_bank ON question_bank(subject_id,label)");
		// Supports lookups of questions by subject and label, and of subjects by scope.
		db.execSQL("CREATE INDEX IF NOT EXISTS index_subject_scope ON question_subject(scope)");
	}

	/**
	 * 保存消息发送者，并更新未读消息条数
	 * @param messageSender
	 * @param isSending   true: 未读条数减一；false: 未读条数加一
	 */
	public synchronized void saveMessageSender(MessageSender messageSender, boolean isSending){
		// The method ensures the table exists, reads the stored unread count, moves it by one,
		// keeps the stored photo when none is given, and then replaces the whole row.
		SQLiteDatabase db=getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS cmn_message_sender("
				+ "userId VARCHAR(36),"
				+ "senderId VARCHAR(36),"
				+ "senderName VARCHAR(36) ,"
				+ "lastContent VARCHAR(300) ,"
				+ "senderTime VARCHAR(36) ,"
				+ "notReadNum INTEGER default 0 ,"
				+ "photo VARCHAR(200) ,"
				+ "companyId VARCHAR(36) ,"
				+ "PRIMARY KEY(userId, senderId,companyId))");
		
		// The count is looked up under AppContext.userId, while the row below is written with
		// messageSender.getUserId(). The two must be equal for the counter to carry over. When no
		// row exists, the base is 0.
		int number = getNotReadNum(messageSender.getSenderId(), messageSender.getCompanyId());//获取未读消息条数
		
		
			//对于发送消息---更新界面/数据库中显示的未读消息
		    if(isSending){
				// With a stored count of 3, a sent message stores 2 and an incoming one stores 4.
				// The new value is also written back into the passed object.
				messageSender.setNotReadNum(--number);
			}else{
				//添加消息
				messageSender.setNotReadNum(++number);
			}
	
		//消息列表保存
		ContentValues values = new ContentValues();
		values.put("userId", messageSender.getUserId());
		values.put("senderId", messageSender.getSenderId());
		values.put("senderName", messageSender.getSenderName());
		values.put("lastContent", messageSender.getLastContent());
		values.put("senderTime", messageSender.getSenderTime());
		values.put("notReadNum", messageSender.getNotReadNum());
		values.put("companyId", messageSender.getCompanyId());
		if(StringUtil.isNotEmpty(messageSender.getPhoto())){
			values.put("photo", messageSender.getPhoto());//保存头像路径
		}else{
			// The lookup uses the object's own userId, senderId and companyId, which is the same
			// key the REPLACE below will hit.
			Cursor old = db.rawQuery("select photo from cmn_message_sender where userId = ? and senderId = ? and companyId = ?",
					new String[] { String.valueOf(messageSender.getUserId()), String.valueOf(messageSender.getSenderId()), String.valueOf(messageSender.getCompanyId()) });
			if(old.moveToFirst()){
				values.put("photo", old.getString(0));
			}
			old.close();
		}
		
		// REPLACE deletes any row with the same (userId, senderId, companyId) and inserts this
		// one. Columns not put in values come back as NULL; an empty photo keeps the stored one.
		db.replace("cmn_message_sender", null, values);
	}
	
	public void saveSender(MessageSender messageSender, boolean isSending) {
		// Not synchronized itself; the lock is taken by saveMessageSender.
		saveMessageSender(messageSender, isSending);
	}

	/**
	 * 查看消息通知条数
	 */
	public synchronized int getNotReadNum(String senderId,String companyId){
		int notReadNum = 0;
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS cmn_message_sender("
				+ "userId VARCHAR(36),"
				+ "senderId VARCHAR(36),"
				+ "senderName VARCHAR(36) ,"
				+ "lastContent VARCHAR(300) ,"
				+ "senderTime VARCHAR(36) ,"
				+ "notReadNum INTEGER default 0 ,"
				+ "photo VARCHAR(200) ,"
				+ "companyId VARCHAR(36) ,"
				+ "PRIMARY KEY(userId, senderId,companyId))");
		
		// The primary key allows at most one matching row. With none, the method returns the
		// initial 0.
		String sql = "select * from cmn_message_sender where userId = ?"
                    + " and senderId = ?"
                    + " and companyId = ?";
				SQLiteDatabase database = getReadableDatabase();
				// String.valueOf turns a null id into the text "null", which is then matched
				// literally against the column.
				Cursor cursor = database.rawQuery(sql, new String[] {
						String.valueOf(AppContext.userId),
						String.valueOf(senderId),
						String.valueOf(companyId) });
					while(cursor.moveToNext()){
						notReadNum = cursor.getInt(cursor.getColumnIndex("notReadNum"));//解析消息数据库
						
					}
		cursor.close();
		return notReadNum;
	}
	
	/**
	 * 查看消息通知对象
	 */
	public synchronized List<MessageSender> getMessageSenders(){
		List<MessageSender> list = null;
		SQLiteDatabase db=getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS cmn_message_sender("
				+ "userId VARCHAR(36),"
				+ "senderId VARCHAR(36),"
				+ "senderName VARCHAR(36) ,"
				+ "lastContent VARCHAR(300) ,"
				+ "senderTime VARCHAR(36) ,"
				+ "notReadNum INTEGER default 0 ,"
				+ "photo VARCHAR(200) ,"
				+ "companyId VARCHAR(36) ,"
				+ "PRIMARY KEY(userId, senderId,companyId))");
		
				// Lists every sender row for the current user and company, in any state of the
				// unread counter.
				String sql = "select * from cmn_message_sender where userId = ?"
                    + " and companyId = ?";
				list = new ArrayList<MessageSender>();
				SQLiteDatabase database = getReadableDatabase();
				Cursor cursor = database.rawQuery(sql, new String[] {
						String.valueOf(AppContext.userId),
						String.valueOf(SchoolApplication.companyId) });
					// The column indexes 0–7 follow the declared order of cmn_message_sender:
					// userId, senderId, senderName, lastContent, senderTime, notReadNum, photo,
					// companyId.
					while(cursor.moveToNext()){
						MessageSender sender = new MessageSender();	
						sender.setUserId(cursor.getString(0));//解析消息数据库
						sender.setSenderId(cursor.getString(1));
						sender.setSenderName(cursor.getString(2));
						sender.setLastContent(cursor.getString(3));
						sender.setSenderTime(cursor.getString(4));
						sender.setNotReadNum(cursor.getInt(5));
						sender.setPhoto(cursor.getString(6));
						sender.setCompanyId(cursor.getString(7));
						list.add(sender);
					}
		cursor.close();
		// The final order is MessageSender's natural ordering, not the order the rows were read
		// in.
		Collections.sort(list);//排序
		return list;
	}  
	
	/**
	 * 删除联系人
	 */
	public synchronized void deleteMessageSender(String senderId){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS cmn_message_sender("
				+ "userId VARCHAR(36),"
				+ "senderId VARCHAR(36),"
				+ "senderName VARCHAR(36) ,"
				+ "lastContent VARCHAR(300) ,"
				+ "senderTime VARCHAR(36) ,"
				+ "notReadNum INTEGER default 0 ,"
				+ "photo VARCHAR(200) ,"
				+ "companyId VARCHAR(36) ,"
				+ "PRIMARY KEY(userId, senderId,companyId))");
		// Deletes only within the current user and company, so a sender with the same id under
		// another company stays.
		String sql = "delete from cmn_message_sender where userId = ?"
                + " and companyId = ?"
                + " and senderId = ?";
		SQLiteDatabase database = getReadableDatabase();
		database.execSQL(sql, new Object[] {
				String.valueOf(AppContext.userId),
				String.valueOf(SchoolApplication.companyId),
				String.valueOf(senderId) });
	}
	
	/**
	 * 根据消息发送者展示聊天界面内容
	 * @param senderId
	 * @param page
	 */
	public synchronized List<Message> loadMessages(String senderId,int page){
		SQLiteDatabase db = getReadableDatabase();
		List<Message> list = new ArrayList<Message>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The six arguments fill the two branches in turn. The first matches messages received by
		// the current user from senderId, and the second matches messages received by senderId
		// from the current user, both within the current company.
		String[] args = new String[] {
				String.valueOf(AppContext.userId),
				String.valueOf(senderId),
				String.valueOf(SchoolApplication.companyId),
				String.valueOf(senderId),
				String.valueOf(AppContext.userId),
				String.valueOf(SchoolApplication.companyId) };
		String countSql = "select count (*) from cmn_message "
				+ "where ( receiverId = ?"
                + " and senderId = ?"
                + " and companyId = ?"
                + ") or ( receiverId = ?"
				+ " and senderId = ?"
                + " and companyId = ?)";
		 int totalCount = 0;
		 // A COUNT query always yields exactly one row, so the loop runs once.
		 Cursor cursor = db.rawQuery(countSql, args);
		    while(cursor.moveToNext()){
		     totalCount = cursor.getInt(0);
		}	
			cursor.close();
			// Paging is cumulative, with 30 rows per page counted back from the newest by sendTime.
			// With 100 matching rows, page 1 gives offset 70 and rows 70–99, and page
			// 2 gives offset 40 and rows 40–99. From page 4 on the offset clamps to 0 and all 100
			// come back. The limit of totalCount only bounds the tail and never cuts it.
			int offset = totalCount - page* 30;//设左边限制
			if(offset<=0){
				offset=0;
			}
		// sendTime is stored as "yyyy-MM-dd HH:mm:ss" text, so ordering by the string is
		// chronological. SQLite reads "limit a , b" as offset a with at most b rows.
		String sql = "select * from cmn_message "
				+ "where ( receiverId = ?"
                + " and senderId = ?"
                + " and companyId = ?"
                + ") or ( receiverId = ?"
				+ " and senderId = ?"
                + " and companyId = ?"
                +")"+ " order by sendTime limit "+ offset + " , " + totalCount;
		System.out.println(sql);
		 Cursor cursor2 = db.rawQuery(sql, args);
		    while(cursor2.moveToNext()){
		     MyMessage message = new MyMessage();
			 // The indexes follow the declared column order of cmn_message. Index 5 (readStatus)
			 // and 20 (receiverId) are not read into the message.
			 message.setId(cursor2.getString(0));
			 message.setDeviceType(DeviceType.getUserType(cursor2.getString(1)));
			 message.setActType(cursor2.getString(2));
			 message.setContentType(MessageContentType.getContentType(cursor2.getString(3)));
			 message.setContent(cursor2.getString(4));
			 message.setSource(cursor2.getString(6));
			// One unparsable date skips the remaining date fields of that row, but the row is
			// still added to the list.
			try {
				if(cursor2.getString(7) != null){
					 message.setDueDate(format.parse(cursor2.getString(7)));
				 }
				 if(cursor2.getString(8) != null){
					message.setSendTime(format.parse(cursor2.getString(8)));
				 }
				 if(cursor2.getString(22) != null){
					message.setReplyTime(format.parse(cursor2.getString(22)));
				 }
			} catch (ParseException e) {
				e.printStackTrace();
			}
			 message.setFlag(MessageFlag.getMessageFlag(cursor2.getString(9)));
			 message.setRange(MessageTargetRange.getMessageType(cursor2.getString(10)));
			 message.setTarget(cursor2.getString(11));
			 message.setMsgType(MessageType.getMessageType(cursor2.getString(12)));
			 message.setBizType(cursor2.getString(13));
			 message.setShowMode(cursor2.getString(14));
			 message.setNextStep(cursor2.getString(15));
			 message.setSenderId(cursor2.getString(16));
			 message.setSenderName(cursor2.getString(17));
			 message.setSourceId(cursor2.getString(18));
			 message.setStatus(SendStatus.getContentType(cursor2.getString(19)));
			 message.setReplyContent(cursor2.getString(21));	
			 message.setCompanyId(cursor2.getString(23));
			 list.add(message);	
			 // The sender's unread count is reset to 0 once per loaded row. When the conversation
			 // has no rows, the count is left unchanged.
			 setNotReadNum(AppContext.userId, senderId, SchoolApplication.companyId, 0);
		}
			cursor2.close();
			// The returned order is Message's natural ordering, applied after the sendTime-ordered
			// read.
			Collections.sort(list);//排序
		return list;
	}
		
	/**
	 * 保存聊天界面消息
	 * @param message
	 * @param senderId
	 */
	public synchronized void saveMessage(Message message,String senderId){		
		// The row is written with REPLACE on push_id. Saving an existing id again overwrites every
		// column and sets readStatus back to "0".
		SQLiteDatabase db = getWritableDatabase();
		// The same pattern is used by loadMessages to parse these columns back, so the two must
		// stay in step.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ContentValues values = new ContentValues();
		values.put("push_id", message.getId());
		if (message.getDeviceType() != null) {
			values.put("deviceType", message.getDeviceType().getName());
		}
		values.put("actType", message.getActType());
		if (message.getContentType() != null) {
			values.put("contentType", message.getContentType().getName());
		}
		values.put("content", message.getContent());						
		values.put("readStatus", "0");// 没有读
		values.put("source", message.getSource());
		if (message.getDueDate() != null) {
			values.put("dueDate", format.format(message.getDueDate()));
		}
		if (message.getSendTime() != null) {
			values.put("sendTime", format.format(message.getSendTime()));
		}
		// The flag has no null check, unlike the other enum fields, so a message must carry a flag
		// to be saved.
		values.put("flag", message.getFlag().getName());
		if (message.getRange() != null) {
			values.put("range", message.getRange().getName());
		}
		// A null or empty target falls back to the senderId argument, which is also stored as
		// receiverId below.
		if (message.getTarget() == null || message.getTarget().length() == 0) {
			values.put("target", senderId);
		} else {
			values.put("target", message.getTarget());
		}
		if (message.getMsgType() != null) {
			values.put("msgType", message.getMsgType().getName());
		}
		values.put("bizType", message.getBizType());
		values.put("showMode", message.getShowMode());
		values.put("nextStep", message.getNextStep());
		values.put("senderId", message.getSenderId());
		values.put("senderName", message.getSenderName());
		values.put("sourceId", message.getSourceId());//::消息来源
		if (message.getStatus() != null) {
			values.put("status", message.getStatus().getName());
		}
		values.put("receiverId", senderId);
		values.put("companyId", message.getCompanyId());
		
		db.replace("cmn_message", null, values);	
	}

	/**
	 * 判断当前数据库的聊天信息是否已经重复保存
	 * @param pushId
	 */
	public synchronized boolean hasMessage(String pushId){
		// Creates cmn_message if needed, then reports whether any row already uses this push_id.
		// That lets callers skip a duplicate before saving.
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS cmn_message("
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
				+ "companyId VARCHAR(100)  )");
		
				Cursor cursor = getReadableDatabase().rawQuery(
						"select * from cmn_message where push_id = ?",
						new String[] { String.valueOf(pushId) });
			    while (cursor.moveToNext()) {
			    	// The cursor is closed before the early return, because the close after the
			    	// loop is only reached when no row matched.
			    	cursor.close();
			    	return true;
				}	
	cursor.close();
	return false;
	}
	/**
	 * 设置消息的未读条数
	 * @param userId
	 * @param senderId
	 * @param companyId
	 * @param notReadNum
	 */
	public synchronized void setNotReadNum(String userId, String senderId, String companyId, int notReadNum) {
		try{
			// UPDATE only changes an existing row. If no sender row matches the three ids, nothing
			// is inserted and the count stays absent.
			SQLiteDatabase database = getWritableDatabase();
			database.execSQL("CREATE TABLE IF NOT EXISTS cmn_message_sender("
					+ "userId VARCHAR(36),"
					+ "senderId VARCHAR(36),"
					+ "senderName VARCHAR(36) ,"
					+ "lastContent VARCHAR(300) ,"
					+ "senderTime VARCHAR(36) ,"
					+ "notReadNum INTEGER default 0 ,"
					+ "photo VARCHAR(200) ,"
					+ "companyId VARCHAR(36) ,"
					+ "PRIMARY KEY(userId, senderId,companyId))");
			String strSql = "userId = ? and senderId = ? and companyId = ?";
			String[] strArgs=new String[]{
					userId,
					senderId,
					companyId
			};

			ContentValues values = new ContentValues();
			values.put("notReadNum", notReadNum);

			database.update("cmn_message_sender", values, strSql, strArgs);
		}catch (Exception e){
			// Any failure is logged and dropped, so callers such as loadMessages continue
			// regardless.
			AppLog.error(TAG, e);
		}
	}

	/**
	 * 将服务器地址簿保存到数据库
	 * @param data
	 */
	public synchronized void saveStudentAddresses(List<String> data){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS [student_address_list] ("
	       +"[sId] VARCHAR, "
	       +"[companyId] VARCHAR, "
			+"[type] integer, "
	       +"[name] VARCHAR, "
	       +"[phone] VARCHAR, "
	       +"[photoPath] VARCHAR, "
			+"[jsonData] VARCHAR, "
	       +"PRIMARY KEY ([sId], [companyId])"
	      +");");
		// Reached only when an older student_address_list already existed without a type column,
		// since the create just above adds nothing then. Dropping it discards all stored addresses
		// before the rebuild.
		if (!tableHasColumn(db, "student_address_list", "type")) {
			// 如果不包含type字段就重新创建表
			db.execSQL("drop table if exists student_address_list");
			db.execSQL("CREATE TABLE IF NOT EXISTS [student_address_list] ("
					+"[sId] VARCHAR, "
					+"[companyId] VARCHAR, "
					+"[type] integer, "
					+"[name] VARCHAR, "
					+"[phone] VARCHAR, "
					+"[photoPath] VARCHAR, "
					+"[jsonData] VARCHAR, "
					+"PRIMARY KEY ([sId], [companyId])"
					+");");
		}
		
		try{
			// Each entry is a JSON object string with id, companyId, name, phone and photo. A
			// missing key makes getString throw JSONException, which ends the loop. Entries saved
			// before it stay, and later ones are not saved.
			for(String item : data){
				JSONObject addressItem = new JSONObject(item);
				String sId = addressItem.getString("id");
				String companyId = addressItem.getString("companyId");
				String name = addressItem.getString("name");
				String phone = addressItem.getString("phone");
				String photo = addressItem.getString("photo");
				
				ContentValues values = new ContentValues();
				values.put("sId", sId);
				// Every row saved here gets type 1, and the raw JSON is kept alongside the
				// extracted fields.
				values.put("type", 1);
				values.put("companyId", companyId);
				values.put("name", name);
				values.put("phone", phone);
				values.put("photoPath", photo);
				values.put("jsonData", item);
				// REPLACE on (sId, companyId) overwrites a student already stored for that
				// company.
				db.replace("student_address_list", null, values);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除一个学员
	 * @param sId
	 */
	public synchronized void deleteStudentAddress(String sId){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS [student_address_list] ("
	       +"[sId] VARCHAR, "
	       +"[companyId] VARCHAR, "
	       +"[type] integer, "
	       +"[name] VARCHAR, "
	       +"[phone] VARCHAR, "
	       +"[photoPath] VARCHAR, "
				+"[jsonData] VARCHAR, "
	       +"PRIMARY KEY ([sId], [companyId])"
	      +");");
		// Only sId is matched, so the student is removed under every companyId.
		String  sql = "delete from student_address_list where sId = ?";
		db.execSQL(sql, new Object[] { String.valueOf(sId) });
	}
	
	/**
	 * 添加系统联系人
	 * 
	 * @param context   Activity
	 * @param name      显示的姓名
	 * @param number    电话
	 * @param photoUrl  头像(用户头像地址)
	 */
	public synchronized int addSystemContact(Context context,final String name ,final String number ,String photoUrl) {
		try {
				// The lookup is an exact text match on the number. Any non-empty result is treated
				// as an existing contact and yields 0 without inserting anything.
				String info = findContactNumber(context, number);
				if (StringUtil.isNotEmpty(info)) {
					//已存在该联系人
					return 0;
				}
				//没有该联系人:新增
				ContentValues values = new ContentValues();
				// An empty raw contact is inserted first to obtain its id. The name, phone and
				// photo are then added as separate Data rows that point to it.
				Uri uri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
				long raw_contact_id = ContentUris.parseId(uri);
				values.clear();
				values.put(ContactsContract.Data.RAW_CONTACT_ID, raw_contact_id);
				values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
				values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
				context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
				
		        // 向raw_contacts中加入数据
		        values.clear();
		        values.put(ContactsContract.Data.RAW_CONTACT_ID, raw_contact_id);
		        values.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
		        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI,values);
		        
		        if(StringUtil.isNotEmpty(photoUrl)){
		        	values.clear();
		        	
		        	// get() blocks until the image is loaded and scaled, so this call must run off
		        	// the main thread. A failure here is caught below, and the contact is kept
		        	// with its name and number but no photo.
		        	Bitmap avatar = com.bumptech.glide.Glide.with(context).load(AppContext.baseUrl
                            + photoUrl).asBitmap().into(300, 250).get();
		        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
		        	// The bitmap is re-encoded as JPEG at quality 100, and those bytes are what
		        	// the contacts provider stores.
		        	avatar.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		        	byte[] bytes = baos.toByteArray();
		        	
		        	values.put(ContactsContract.Data.RAW_CONTACT_ID, raw_contact_id);
		        	values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
		        	values.put(ContactsContract.CommonDataKinds.Photo.PHOTO,bytes);//图片使用二进制流保存到通讯录
		        	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI,values);
		        	
		        }
				// 1 is returned on success and also, via the catch, after any failure. Only an
				// existing number yields 0.
				return 1;
		} catch (Exception e) {
			AppLog.error(TAG, e);
		}
		return 1;
	}
	
	/**
	 * 根据电话号码在通讯录（及SIM卡）中查询，返回查到的号码
	 * 
	 */
	public String findContactNumber(Context context,String phoneNum) {
		// Index 1 of this projection is Phone.NUMBER, which the method reads and returns. A found
		// result therefore equals phoneNum itself.
		String[] projection = {
				ContactsContract.Contacts.DISPLAY_NAME, 
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID };

		ContentResolver cr = context.getContentResolver();
		// 查询电话号码
		Cursor cursor = cr.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				projection,
				ContactsContract.CommonDataKinds.Phone.NUMBER + "=?",
				new String[] { phoneNum }, "sort_key asc");
		String contactName = null;
		// The query may return null, and that case is treated the same as no match.
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				// 设置光标到数据的首位，防止出现游标越位的异常
				cursor.moveToFirst();
				// 获取联系人数据
				contactName = cursor.getString(1);
			}
			cursor.close();
		}
		// 如果没有找到，则在卡片中查询电话号码
		if (TextUtils.isEmpty(contactName)) {
			// Only when the contacts table gave nothing is the same exact-number query repeated
			// against this second provider URI.
			Uri uri = Uri.parse("content://icc/adn");
			if (uri != null) {
				Cursor aSimCursor = cr.query(uri, projection,
						ContactsContract.CommonDataKinds.Phone.NUMBER + "=?",
						new String[] { phoneNum }, "sort_key asc");
				if (aSimCursor != null) {
					if (aSimCursor.getCount() > 0) {
						aSimCursor.moveToFirst();
						contactName = aSimCursor.getString(1);
					}
					aSimCursor.close();
				}
			}
		}
		// Returns null when neither query matched.
		return contactName;
	}
	
	/**
	 * 保存通讯录信息到本地数据库
	 * @param friendList
	 */
	public synchronized void saveAddressBook( List<MyFriend> friendList){
		// A null list is ignored, while an empty list still runs the table creation.
		if(friendList == null){
			return;
		}
		SQLiteDatabase db=getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS software_address_book([userId] VARVHAR,"
				+ "[category] VARVHAR,"
				+ "[friendId] VARVHAR,"
				+ "[friendName] VARVHAR,"
				+ "[face] VARVHAR,"
				+ "[joinTime] VARVHAR,"
				+ "[companyId] VARVHAR,"
				+ "[impression] VARVHAR,"
				+ "PRIMARY KEY ([userId], [friendId]));"
		);
		
		ContentValues values;
		// The exception handler wraps each friend, so one bad friend (for example a null
		// joinTime) is skipped and the rest are still saved.
		for (MyFriend friend : friendList) {
			try {
				values = new ContentValues();
				values.put("userId", friend.getUserId());
				values.put("category", friend.getCategory());
				values.put("friendId", friend.getFriendId());
				values.put("friendName",friend.getFriendName());
				values.put("face", friend.getFace());
				// joinTime is kept as "yyyy-MM-dd", so its time of day is lost. A null joinTime
				// throws and skips that friend.
				values.put("joinTime", new SimpleDateFormat("yyyy-MM-dd").format(friend.getJoinTime()));
				values.put("impression", friend.getImpression());
				// A "-" is appended to the company id, which getAddressBook strips again. A null
				// id is stored as "null-".
				values.put("companyId", friend.getCompanyId() + "-");
				// REPLACE on (userId, friendId) overwrites an existing friend row with this one.
				db.replace("software_address_book", null, values);
			} catch (Exception e) {
				AppLog.error(TAG, e);
			}
		}
	 }
	
	/**
	 * 得到当前用户的同事
	 * @param userId
	 * @return List<MyFriend>
	 */
	
	public synchronized List<MyFriend> getAddressBook(String userId){
		
		 SQLiteDatabase db =getWritableDatabase();
		 db.execSQL("CREATE TABLE IF NOT EXISTS software_address_book([userId] VARVHAR,"
				+ "[category] VARVHAR,"
				+ "[friendId] VARVHAR,"
				+ "[friendName] VARVHAR,"
				+ "[face] VARVHAR,"
				+ "[joinTime] VARVHAR,"
				+ "[companyId] VARVHAR,"
				+ "[impression] VARVHAR,"
				+ "PRIMARY KEY ([userId], [friendId]));"
		 );
		 
		 List<MyFriend> friendList = new ArrayList<MyFriend>();
		 
		 MyFriend friend;
	     String category;
	     String friendId;
	     String friendName;
	     String face;
	     String joinTime;
	     String companyId;
	     String impression;
	     
		 // Rows are read by column position in the declared order of software_address_book,
		 // starting after userId at index 0.
		 Cursor cursor = db.rawQuery("select * from software_address_book where userId=?",
				 new String[] { String.valueOf(userId) });
		 while(cursor.moveToNext()){
			 try {
				 category = cursor.getString(1);
				 friendId = cursor.getString(2);
				 friendName = cursor.getString(3);
				 face = cursor.getString(4);
				 joinTime = cursor.getString(5);
				 companyId = cursor.getString(6);
				 // Drops the last character to undo the "-" suffix that saveAddressBook appends,
				 // so "c1-" becomes "c1". A null or empty value throws, and that row is skipped.
				 companyId = companyId.substring(0, companyId.length() - 1);
				 impression = cursor.getString(7);
				 
				 friend = new MyFriend();
				 friend.setUserId(userId);
				 friend.setCategory(category);
				 friend.setFriendId(friendId);
				 friend.setFriendName(friendName);
				 friend.setFace(face);
				 // Parses the stored "yyyy-MM-dd" text back into a date at midnight. Unparsable
				 // text skips the row.
				 friend.setJoinTime(new SimpleDateFormat("yyyy-MM-dd").parse(joinTime));
				 friend.setCompanyId(companyId);
				 friend.setImpression(impression);
				 
				 friendList.add(friend);
			} catch (Throwable e) {
				AppLog.error(TAG, e);
			}
		 }
		 cursor.close();
		 return friendList;
	}
	
	/**
	 * 查询通讯录人数
	 */
	public synchronized int countAddressBook(){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS software_address_book([userId] VARVHAR,"
				+ "[category] VARVHAR,"
				+ "[friendId] VARVHAR,"
				+ "[friendName] VARVHAR,"
				+ "[face] VARVHAR,"
				+ "[joinTime] VARVHAR,"
				+ "[companyId] VARVHAR,"
				+ "[impression] VARVHAR,"
				+ "PRIMARY KEY ([userId], [friendId]));"
		);
		// count(friendId) leaves out rows whose friendId is NULL. The count is scoped to
		// AppContext.userId, not to a passed id.
		String sql = "select count(friendId) from software_address_book where userId=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(AppContext.userId) });
		int count = 0;
		while(cursor.moveToNext()){
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

	/**
	 * 判断表是否包含字段
	 * @param db 数据库
	 * @param tableName 表名
	 * @param columnName 字段名
	 */
	public final boolean tableHasColumn(SQLiteDatabase db, String tableName, String columnName) {
		Cursor cursor = null;
		try {
			// Matches the column name as a substring of the stored CREATE statement,
			// case-insensitively for ASCII. A column "typeCode" or the name appearing anywhere in
			// that SQL would also count as "type" being present.
			cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[] { tableName, "%" + columnName + "%"});
			return (cursor != null && cursor.moveToFirst());
		} catch (Exception e){
			e.printStackTrace();
			// A failed query is reported as the column being absent.
			return false;
		} finally {
			if(cursor != null && !cursor.isClosed())
				cursor.close();
		}
	}
}
