/*
 * Local SQLite store that reads and writes every table the code touches: T_SCA, T_SCD and T_WDSC
 * entries keyed by WXPID and LN, recent T_JQJS entries, T_ZXXX messages, T_WXPV2 JSON details,
 * T_DHHM phone rows, and version rows in T_TB and T_RES_VERSION. Each query or update method opens
 * the database through the helper into the shared database field, runs its statements and closes
 * that same field in a finally block. Failures are caught inside each method, so callers get an
 * empty list, null, 0 or "" rather than an exception. Because the connection is one shared field,
 * an overlapping call on the same instance can close the connection another call is using.
 */
package com.galdatec.vwytapp.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galdatec.vwytapp.http.rev.VWtyDownLoad;
import com.galdatec.vwytapp.model.BaseModel;
import com.galdatec.vwytapp.model.DangerousModel;
import com.galdatec.vwytapp.model.EmePhoneModel;
import com.galdatec.vwytapp.model.WxpModel;
import com.galdatec.vwytapp.model.ZxxxModel;
import com.galdatec.vwytapp.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 手机本地数据存储
 */
public class LocalDataStore {
	
	/**
	 * 数据库帮助对象
	 */
	private DbHelper helper;
	
	/**
	 * Shared by all methods: each one reassigns it from the helper and closeDatabase closes
	 * whatever it holds at that moment, so calls on one instance must not overlap.
	 */
	private SQLiteDatabase database;
	
	/**
	 * Only builds the helper; the database is not opened until a method runs.
	 */
	public LocalDataStore(Context ctx) {
		helper = new DbHelper(ctx);
	}
	
	/**
	 * True when at least one T_SCA row matches both LN and WXPID; the matching WXPIDs are
	 * collected into a list and only its size is checked.
	 */
	public boolean existsSca(String ln, long wxpid) {
		boolean rst = false;
		List<Long> list = null;
		Cursor cursor = null;
		try {
			list = new ArrayList<Long>();
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_SCA WHERE LN = ? AND WXPID = ? ORDER  BY ID DESC", new String[] { ln, String.valueOf(wxpid) });
			while (cursor.moveToNext()) {
				list.add(cursor.getLong(cursor.getColumnIndex("WXPID")));
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		// If the query throws, the list is still empty, so the method returns false.
		if (list != null && list.size() > 0) {
			rst = true;
		}
		return rst;
	}
	
	/**
	 * Same check as existsSca, but against T_SCD.
	 */
	public boolean existsScd(String ln, long wxpid) {
		boolean rst = false;
		List<Long> list = null;
		Cursor cursor = null;
		try {
			list = new ArrayList<Long>();
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_SCD WHERE LN = ? AND WXPID = ? ORDER  BY ID DESC", new String[] { ln, String.valueOf(wxpid) });
			while (cursor.moveToNext()) {
				list.add(cursor.getLong(cursor.getColumnIndex("WXPID")));
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		if (list != null && list.size() > 0) {
			rst = true;
		}
		return rst;
	}
	
	/**
	 * Returns the WXPID of every T_SCD row for this LN as Long values, highest ID first; the list
	 * is empty when nothing matches or the query fails.
	 */
	public List queryScdIds(String ln) {
		List<Long> list = null;
		Cursor cursor = null;
		try {
			list = new ArrayList<Long>();
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_SCD WHERE LN = ? ORDER  BY ID DESC", new String[] { ln });
			while (cursor.moveToNext()) {
				list.add(cursor.getLong(cursor.getColumnIndex("WXPID")));
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return list;
	}
	
	/**
	 * Same as queryScdIds, but reads T_SCA.
	 */
	public List queryScaIds(String ln) {
		List<Long> list = null;
		Cursor cursor = null;
		try {
			list = new ArrayList<Long>();
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_SCA WHERE LN = ? ORDER  BY ID DESC", new String[] { ln });
			while (cursor.moveToNext()) {
				list.add(cursor.getLong(cursor.getColumnIndex("WXPID")));
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return list;
	}
	
	/**
	 * Same as queryScdIds, but reads T_WDSC and returns only the WXPID column.
	 */
	public List queryWdscIds(String ln) {
		List<Long> list = null;
		Cursor cursor = null;
		try {
			list = new ArrayList<Long>();
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_WDSC WHERE LN = ? ORDER  BY ID DESC", new String[] { ln });
			while (cursor.moveToNext()) {
				list.add(cursor.getLong(cursor.getColumnIndex("WXPID")));
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return list;
	}
	
	/**
	 * 统计指定语言下某危险品的收藏记录数
	 */
	public long countWdsc(long wxpid, String ln) {
		long count = 0L;
		try {
			database = helper.getWritableDatabase();
			// The count query yields exactly one row, so moveToNext normally succeeds; the 0
			// branch and the catch both leave the count at 0.
			Cursor cursor = database.rawQuery("select count(WXPID) from T_WDSC WHERE WXPID = ? AND LN = ?", new String[] { String.valueOf(wxpid), ln });
			count = cursor.moveToNext() ? cursor.getLong(0) : 0L;
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return count;
	}
	
	public ArrayList queryRecentWdsc(String ln) {
		ArrayList list = new ArrayList();
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			// The limit 0, 13 keeps at most the 13 rows with the highest ID for this LN, filled
			// with only id, UNCode and ZWMC.
			cursor = database.rawQuery("select * from T_WDSC WHERE LN = ? ORDER BY ID DESC limit 0, 13", new String[] { ln });
			while (cursor.moveToNext()) {
				BaseModel model = new BaseModel();
				model.setId(cursor.getLong(cursor.getColumnIndex("WXPID")));
				model.setUncode(cursor.getString(cursor.getColumnIndex("UNCode")));
				model.setZwmc(cursor.getString(cursor.getColumnIndex("ZWMC")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return list;
	}
	
	/**
	 * Returns every T_WDSC row for this LN, highest ID first; unlike queryRecentWdsc it also fills
	 * LXB and LN.
	 */
	public ArrayList queryWdscList(String ln) {
		ArrayList list = new ArrayList();
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_WDSC WHERE LN = ? ORDER  BY ID DESC", new String[] { ln });
			while (cursor.moveToNext()) {
				BaseModel model = new BaseModel();
				model.setId(cursor.getLong(cursor.getColumnIndex("WXPID")));
				model.setUncode(cursor.getString(cursor.getColumnIndex("UNCode")));
				model.setZwmc(cursor.getString(cursor.getColumnIndex("ZWMC")));
				model.setLxb(cursor.getString(cursor.getColumnIndex("LXB")));
				model.setLn(cursor.getString(cursor.getColumnIndex("LN")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return list;
	}
	
	/**
	 * Reads all T_JQJS rows regardless of LN; insertJqjs keeps this table small, so no limit is
	 * applied here.
	 */
	public ArrayList queryJqjsList() {
		ArrayList list = new ArrayList();
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_JQJS ORDER BY ID DESC", new String[] {  });
			while (cursor.moveToNext()) {
				BaseModel model = new BaseModel();
				model.setId(cursor.getLong(cursor.getColumnIndex("WXPID")));
				model.setUncode(cursor.getString(cursor.getColumnIndex("UNCode")));
				model.setZwmc(cursor.getString(cursor.getColumnIndex("ZWMC")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return list;
	}
	
	/**
	 * The limit makes the loop run at most once, so the result is the row with the largest STIME
	 * of any status, or null if the table is empty or the read fails.
	 */
	public ZxxxModel findLatestZxxx() {
		ZxxxModel rst = null;
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_ZXXX order by STIME desc limit 0, 1", new String[] {  });
			while (cursor.moveToNext()) {
				rst = new ZxxxModel();
				rst.setVid(cursor.getLong(cursor.getColumnIndex("VID")));
				rst.setBt(cursor.getString(cursor.getColumnIndex("BT")));
				rst.setTp(cursor.getString(cursor.getColumnIndex("TP")));
				rst.setSj(cursor.getString(cursor.getColumnIndex("SJ")));
				rst.setNr(cursor.getString(cursor.getColumnIndex("NR")));
				rst.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
				rst.setIsRead(cursor.getInt(cursor.getColumnIndex("ISREAD")));
				rst.setStime(cursor.getString(cursor.getColumnIndex("STIME")));
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return rst;
	}
	
	/**
	 * Same as findLatestZxxx but restricted to STATUS >= 1, the same filter used by queryZxxxSince
	 * and queryZxxxPage.
	 */
	public ZxxxModel findLatestPublished() {
		ZxxxModel rst = null;
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_ZXXX where STATUS >= 1 order by STIME desc limit 0, 1", new String[] {  });
			while (cursor.moveToNext()) {
				rst = new ZxxxModel();
				rst.setVid(cursor.getLong(cursor.getColumnIndex("VID")));
				rst.setBt(cursor.getString(cursor.getColumnIndex("BT")));
				rst.setTp(cursor.getString(cursor.getColumnIndex("TP")));
				rst.setSj(cursor.getString(cursor.getColumnIndex("SJ")));
				rst.setNr(cursor.getString(cursor.getColumnIndex("NR")));
				rst.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
				rst.setIsRead(cursor.getInt(cursor.getColumnIndex("ISREAD")));
				rst.setStime(cursor.getString(cursor.getColumnIndex("STIME")));
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return rst;
	}
	
	public ArrayList queryZxxxSince(String stime) {
		ArrayList list = new ArrayList();
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			// STIME is compared with the given value using SQL ">" on the bound parameter, so only
			// strictly newer rows with STATUS >= 1 are returned, in no specified order.
			cursor = database.rawQuery("select * from T_ZXXX where STIME > ? and STATUS >= 1", new String[] { String.valueOf(stime) });
			while (cursor.moveToNext()) {
				ZxxxModel model = new ZxxxModel();
				model.setVid(cursor.getLong(cursor.getColumnIndex("VID")));
				model.setBt(cursor.getString(cursor.getColumnIndex("BT")));
				model.setTp(cursor.getString(cursor.getColumnIndex("TP")));
				model.setSj(cursor.getString(cursor.getColumnIndex("SJ")));
				model.setNr(cursor.getString(cursor.getColumnIndex("NR")));
				model.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
				model.setIsRead(cursor.getInt(cursor.getColumnIndex("ISREAD")));
				model.setStime(cursor.getString(cursor.getColumnIndex("STIME")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return list;
	}
	
	/**
	 * Builds a comma-separated list of every VID ordered by SJ descending, for example VIDs 9, 4
	 * and 2 give "9,4,2"; the result is "" when the table is empty.
	 */
	public String joinZxxxVids() {
		String vids = "";
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select VID from T_ZXXX ORDER BY SJ DESC", new String[] {  });
			while (cursor.moveToNext()) {
				// The comparison is by reference: vids is still the initial literal only before
				// the first append, so only the first VID gets no leading comma.
				if (vids != "") vids += ",";
				vids += cursor.getLong(cursor.getColumnIndex("VID"));
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return vids;
	}
	
	public void saveScd(long wxpid, String ln) {
		try {
			database = helper.getWritableDatabase();
			// The delete before the insert keeps at most one T_SCD row per WXPID and LN pair; the
			// two statements are not in a transaction, so if the insert fails the pair is left
			// absent.
			database.execSQL("delete from T_SCD where WXPID = ?  AND LN = ?", new Object[] { wxpid, ln });
			database.execSQL("insert into T_SCD (WXPID,LN) values (?,?)", new Object[] { wxpid, ln });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * Same delete-then-insert as saveScd, applied to T_SCA.
	 */
	public void saveSca(long wxpid, String ln) {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from T_SCA where WXPID = ?  AND LN = ?", new Object[] { wxpid, ln });
			database.execSQL("insert into T_SCA (WXPID,LN) values (?,?)", new Object[] { wxpid, ln });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * Removes the single WXPID and LN pair from T_SCD; deleteScdByLn below clears every row for
	 * one LN.
	 */
	public void deleteScd(long wxpid, String ln) {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from T_SCD where WXPID = ? AND LN = ?", new Object[] { wxpid, ln });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	public void deleteScdByLn(String ln) {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from T_SCD where LN = ?", new String[] { ln });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * T_SCA counterparts of deleteScd and deleteScdByLn.
	 */
	public void deleteSca(long wxpid, String ln) {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from T_SCA where WXPID = ? AND LN = ?", new Object[] { wxpid, ln });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	public void deleteScaByLn(String ln) {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from T_SCA where LN = ?", new String[] { ln });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	public void saveWdsc(long wxpid, String uncode, String zwmc, String lxb, String ln) {
		try {
			database = helper.getWritableDatabase();
			// Deleting first keeps one T_WDSC row per WXPID and LN pair, and the new row replaces
			// the stored UNCode, ZWMC and LXB values.
			database.execSQL("delete from T_WDSC where WXPID = ? AND LN = ?", new Object[] { wxpid, ln });
			database.execSQL("insert into T_WDSC (WXPID, UNCode, ZWMC, LXB, LN) values (?, ?, ?, ?, ?)", new Object[] { wxpid, uncode, zwmc, lxb, ln });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * Replaces every T_WDSC row for one LN with the given list inside a single transaction; a null
	 * or empty list just clears that LN.
	 */
	public void replaceWdsc(String ln, ArrayList list) {
		try {
			database = helper.getWritableDatabase();
			// The transaction means a failed insert or cast rolls back the delete too, leaving the
			// previous rows for this LN in place.
			database.beginTransaction();
			database.execSQL("DELETE FROM T_WDSC WHERE LN = ?", new Object[] { ln });
			// One parameter array is reused for each row; execSQL binds its values at call time,
			// so overwriting it on the next pass does not change rows already inserted.
			Object[] sqlparam = new Object[5];
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i ++) {
					// Each element must be a DangerousModel; any other type throws
					// ClassCastException, which is caught before setTransactionSuccessful, so the
					// whole replacement is rolled back.
					sqlparam[0] = ((DangerousModel)list.get(i)).getId();
					sqlparam[1] = ((DangerousModel)list.get(i)).getUncode();
					sqlparam[2] = ((DangerousModel)list.get(i)).getZwmc();
					sqlparam[3] = ((DangerousModel)list.get(i)).getLxb();
					sqlparam[4] = ln;
					database.execSQL("insert into T_WDSC (WXPID, UNCode, ZWMC, LXB, LN) values (?, ?, ?, ?, ?)", sqlparam);
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// do nothing
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached; otherwise it
			// rolls back, and the connection is closed afterwards.
			database.endTransaction();
			closeDatabase();
		}
	}
	
	public void deleteWdsc(long wxpid, String ln) {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from T_WDSC where WXPID = ? AND LN = ?", new Object[] { wxpid, ln });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * 插入紧急联络电话
	 * @param dhmc
	 * @param dhhm
	 */
	public void insertEmergencyPhone(String dhmc, String dhhm, String fltb) {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("insert into T_DHHM (dhmc, dhhm, FLTB) values (?, ?, ?)", new Object[] { dhmc, dhhm, fltb });
		} catch (Exception e) {
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * Keeps one T_WXPV2 row per WXPID holding the raw JSON text and its DV value; findWxp reads it
	 * back.
	 */
	public void saveWxp(int wxpid, String json, String dv) {
		try {
			database = helper.getWritableDatabase();
			database.execSQL("delete from T_WXPV2 where WXPID = ?", new Object[] { wxpid });
			database.execSQL("insert into T_WXPV2 (WXPID, JSON, DV) values (?, ?, ?)", new Object[] { wxpid, json, dv });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * 更新紧急联络电话
	 * @param id
	 * @param dhmc
	 * @param dhhm
	 * @param fltb
	 */
	public void updateEmergencyPhone(int id, String dhmc, String dhhm, String fltb) {
		try {
			database = helper.getWritableDatabase();
			// Matches on ID, which for synced rows is the id taken from the JSON in
			// syncEmergencyPhones.
			database.execSQL("update T_DHHM set dhmc = ?, dhhm = ?, FLTB = ? where ID = ?", new Object[] { dhmc, dhhm, fltb, id });
		} catch (Exception e) {
		} finally {
			closeDatabase();
		}
	}
	
	public void updateZxxxRead(long vid, int isread) {
		try {
			database = helper.getWritableDatabase();
			// Changes only ISREAD; rows stay visible or hidden in the published queries according
			// to STATUS alone.
			database.execSQL("update T_ZXXX set ISREAD = ? where VID = ?", new Object[] { isread, vid });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	public void updateZxxxStatus(long vid, int status) {
		try {
			database = helper.getWritableDatabase();
			// Setting STATUS to 1 or more makes the row visible to findLatestPublished,
			// queryZxxxSince and queryZxxxPage; a value below 1 hides it from them.
			database.execSQL("update T_ZXXX set STATUS = ? where VID = ?", new Object[] { status, vid });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	public void insertJqjs(long wxpid, String uncode, String zwmc) {
		try {
			database = helper.getWritableDatabase();
			// Removing any earlier entry for this WXPID first means a repeated item moves to the
			// newest position instead of appearing twice.
			database.execSQL("DELETE FROM T_JQJS WHERE WXPID = ?", new Object[] { wxpid });
			// Offset 5 skips the five rows with the highest ID and deletes the older ones, so
			// after the insert below the table holds at most six rows; with seven rows, the two
			// oldest are removed.
			database.execSQL("DELETE FROM T_JQJS WHERE WXPID IN (select WXPID from T_JQJS  ORDER BY ID DESC  limit 5,100)");
			database.execSQL("insert into T_JQJS (WXPID, UNCode, ZWMC) values (?, ?, ?)", new Object[] { wxpid, uncode, zwmc });
		} catch (Exception e) {
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * 保存资讯消息
	 * @param model 资讯消息实体
	 */
	public void saveZxxx(ZxxxModel model) {
		try {
			database = helper.getWritableDatabase();
			try {
				// The delete has its own try so that a failure there does not skip the insert; a
				// failure in the insert itself is caught by the outer block.
				database.execSQL("delete from T_ZXXX where VID = ?", new Object[] { model.getVid() });
			} catch (Exception e) {}
			database.execSQL("insert into T_ZXXX (VID, BT, TP, SJ, URL, NR, STATUS, ISREAD, STIME) values " +
					"(?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] { model.getVid(), model.getBt(), model.getTp(), model.getSj(), model.getUrl(), 
						model.getNr(), model.getStatus(), model.getIsRead(), model.getStime() });
		} catch (Exception e) {
			// 插入失败
		} finally {
			closeDatabase();
		}
	}
	
	public void saveTbVersion(String ln, int type, String tbVersion) {
		try {
			database = helper.getWritableDatabase();
			// Keeps one version row per LN and TB_TYPE pair, which is the row getTbVersion reads
			// back.
			database.execSQL("DELETE FROM T_TB WHERE LN = ? AND TB_TYPE = ?", new Object[] { ln, type });
			database.execSQL("insert into T_TB (TB_TYPE, TB_VERSION, LN) values (?, ?, ?)", 
					new Object[] { type, tbVersion, ln });
		} catch (Exception e) {
		} finally {
			closeDatabase();
		}
	}
	
	public void saveResVersion(String ver, String url) {
		try {
			database = helper.getWritableDatabase();
			// Clearing the table first keeps it to a single row, so getResVersion sees only the
			// latest VER.
			database.execSQL("delete from T_RES_VERSION");
			database.execSQL("insert into T_RES_VERSION (VER, URL) values (?, ?)", new Object[] { ver, url });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * 同步紧急联络电话信息
	 * @param dl
	 */
	public void syncEmergencyPhones(VWtyDownLoad dl) {
		/********保存同步版本号****/
		this.saveTbVersion("", dl.getDt(), dl.getDv());
		// The version is saved above in its own connection before this transaction, so it is not
		// rolled back if the list below fails.
		try {
			database = helper.getWritableDatabase();
			database.beginTransaction();
			String dc = dl.getDc();
			// Content of four characters or fewer after trimming, for example "[]", leaves T_DHHM
			// untouched, although the transaction is still marked successful.
			if (dc != null && dc.trim().length() > 4) {
				// Runs inside the transaction, so a JSON parse error or a missing key below rolls
				// back this delete and the old phone rows survive.
				database.execSQL("DELETE FROM T_DHHM", new Object[0]);
				// 解析JSON字符串
				JSONArray data = new JSONArray(dc);
				// 将数据存储到数据库中
				Object[] sqlparam = null;
				for (int i = 0; i < data.length(); i++) {
					JSONObject phone = data.getJSONObject(i);
					sqlparam = new Object[4];
					// Reads the same keys, id, dhmc, dhhm and fltb, that emergencyPhonesToJson
					// writes, so its output can be fed back here; the id from the JSON becomes the
					// row ID.
					sqlparam[0] = phone.getInt("id");
					sqlparam[1] = phone.getString("dhmc");
					sqlparam[2] = phone.getString("dhhm");
					sqlparam[3] = phone.getString("fltb");
					database.execSQL("insert into T_DHHM (ID, dhmc, dhhm, FLTB) values (?, ?, ?, ?)", sqlparam);
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// do nothing
			e.printStackTrace();
		} finally {
			database.endTransaction();
			closeDatabase();
		}
	}
	
	/**
	 * 加载常用电话信息
	 */
	public void loadEmergencyPhones(List<EmePhoneModel> list) {
		Cursor cursor = null;
		try {
			// Rows are appended to the list the caller passes; a null argument gets a list created
			// here, and the caller cannot see that list.
			if (list == null) {
				list = new ArrayList<EmePhoneModel>();
			}
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_DHHM", new String[] {  });
			while (cursor.moveToNext()) {
				EmePhoneModel model = new EmePhoneModel();
				model.setId(cursor.getString(cursor.getColumnIndex("ID")));
				model.setDhmc(cursor.getString(cursor.getColumnIndex("dhmc")));
				model.setDhhm(cursor.getString(cursor.getColumnIndex("dhhm")));
				model.setFltb(cursor.getString(cursor.getColumnIndex("FLTB")));
				// An FLTB that is null, empty or only whitespace is stored on the model as "0".
				if (model.getFltb() == null || model.getFltb().trim().length() == 0) {
					model.setFltb("0");
				}
				// Every row loaded from the table is given flag 1.
				model.setFlag(1);
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * 查询分页记录
	 * @param rowStart 开始条数
	 * @param pageSize 页大小
	 */
	public ArrayList queryZxxxPage(long rowStart, long pageSize) {
		ArrayList list = new ArrayList();
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			// Offset and count are bound as strings into limit ?, ?; for example rowStart 20 and
			// pageSize 10 returns the 21st to 30th published rows by STIME descending, and an
			// empty list past the end.
			cursor = database.rawQuery("select * from T_ZXXX where STATUS >= 1 ORDER BY STIME DESC limit ? ,  ?", 
					new String[] { String.valueOf(rowStart), String.valueOf(pageSize) });
			while (cursor.moveToNext()) {
				ZxxxModel model = new ZxxxModel();
				model.setVid(cursor.getLong(cursor.getColumnIndex("VID")));
				model.setBt(cursor.getString(cursor.getColumnIndex("BT")));
				model.setTp(cursor.getString(cursor.getColumnIndex("TP")));
				model.setSj(cursor.getString(cursor.getColumnIndex("SJ")));
				model.setNr(cursor.getString(cursor.getColumnIndex("NR")));
				model.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
				model.setIsRead(cursor.getInt(cursor.getColumnIndex("ISREAD")));
				model.setStime(cursor.getString(cursor.getColumnIndex("STIME")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return list;
	}
	
	/**
	* 按危险品ID查询危险品详情
	* @param wxpid 危险品ID
	*/
	public WxpModel findWxp(long wxpid) {
		WxpModel rst = null;
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_WXPV2 WHERE WXPID=?", new String[] { String.valueOf(wxpid) });
			while (cursor.moveToNext()) {
				rst = new WxpModel();
				// WXPID is read as text and parsed, so a stored value that is not an integer
				// throws, is caught, and leaves rst null. If several rows matched, the last one
				// read would win, but saveWxp keeps one per WXPID.
				rst.setWxpId(Long.parseLong(cursor.getString(cursor.getColumnIndex("WXPID"))));
				rst.setJson(cursor.getString(cursor.getColumnIndex("JSON")));
				rst.setDv(cursor.getString(cursor.getColumnIndex("DV")));
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			closeDatabase();
		}
		return rst;
	}
	
	/**
	 * 读取资源版本号
	 * @return 返回版本号
	 */
	public String getResVersion() {
		String version = "";
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_RES_VERSION", new String[] {  });
			// If the table held more than one row, the last VER read would win; saveResVersion
			// keeps it to one row. Returns "" when there are no rows or the read fails.
			while (cursor.moveToNext()) {
				version = cursor.getString(cursor.getColumnIndex("VER"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
		return version;
	}
	
	/**
	 * 获取同步表版本号
	 * @return 返回版本号
	 */
	public String getTbVersion(String ln, int type) {
		Cursor cursor = null;
		try {
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select TB_VERSION from T_TB where LN = ? AND TB_TYPE = ?", new String[] { ln, String.valueOf(type) });
			// Returns the TB_VERSION of the first matching row straight from inside the loop; the
			// finally block still closes the cursor and the database before the value reaches the
			// caller.
			while (cursor.moveToNext()) {
				System.out.println("version:" + cursor.getString(cursor.getColumnIndex("TB_VERSION")));
				return cursor.getString(cursor.getColumnIndex("TB_VERSION"));
			}
		} catch (Exception e) {
			
		} finally {
			if (cursor != null) cursor.close();
			closeDatabase();
		}
		return "";
	}
	
	/**
	 * 删除紧急相关电话
	 * @param id
	 */
	public void deleteEmergencyPhone(int id) {
		try {
			database = helper.getWritableDatabase();
			// The ID matches rows created by syncEmergencyPhones or insertEmergencyPhone; with no
			// match nothing is deleted and no error is raised.
			database.execSQL("delete from T_DHHM where ID = ?", new Object[] { id });
		} catch (Exception e) {
			// do nothing
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * 将紧急联络电话表导出为JSON数组字符串，无记录时返回空串
	 */
	public String emergencyPhonesToJson() {
		String root = "";
		Cursor cursor = null;
		try {
			StringBuffer list = new StringBuffer();
			database = helper.getWritableDatabase();
			cursor = database.rawQuery("select * from T_DHHM", new String[] {  });
			while (cursor.moveToNext()) {
				JSONObject phone = new JSONObject();
				// Each column value is passed through CommonUtil.nullToEmpty before it is put in
				// the JSON object; the id is put as a long.
				phone.put("id", cursor.getLong(cursor.getColumnIndex("ID")));
				phone.put("dhmc", CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("dhmc"))));
				phone.put("dhhm", CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("dhhm"))));
				phone.put("fltb", CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("FLTB"))));
				// The array is joined by hand: a comma goes before every object except the first,
				// so two rows give "[{...},{...}]".
				if (list.length() > 0) {
					list.append(",");
				}
				list.append(phone.toString());
			}
			cursor.close();
			// Brackets are added only when at least one row was written, so an empty table gives
			// "" rather than "[]"; a failure part-way through also returns "".
			if (list.length() > 0) {
				root = "[" + list.toString() + "]";
			}
		} catch (Exception e) {
			if (cursor != null) cursor.close();
		} finally {
			closeDatabase();
		}
		return root;
	}
	
	/**
	 * Called from the finally block of every data method; it closes whatever the shared field
	 * holds, and any error while closing is ignored.
	 */
	public void closeDatabase() {
		try {
			if (database != null) {
				database.close();
			}
		} catch (Exception e) {
			// 关闭数据库出错
		}
	}

}
